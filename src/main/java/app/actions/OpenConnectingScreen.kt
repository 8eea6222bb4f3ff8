package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

internal class OpenConnectingScreen(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        ActivityNavigator.startActivity(activity, ConnectingStateActivity::class.java, AddActivityExtra, 4)
    }
}
