package app.actions

import app.navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

class OpenConnectingAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        ActivityNavigator.navigate(
            mainEntry = mainEntry,
            targetClass = ConnectingStateActivity::class.java,
            intentExtras = SetIntentFlagAction,
        )
    }
}
