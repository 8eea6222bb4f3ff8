package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashFullLoadActivity

class OpenSplashAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        ActivityNavigator.navigate(
            mainEntry,
            SplashFullLoadActivity::class.java,
        )
    }
}
