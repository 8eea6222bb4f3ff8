package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

class OpenConnectingAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        ActivityNavigator.navigate(
            mainEntry,
            ConnectingStateActivity::class.java,
            SetIntentFlagAction,
        )
    }
}
