package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowTwoOptionSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(ActivityNavigator.toArrayList(
                ActionItem(decode(""), ApplyDefaultSettingsAction(activity)),
                ActionItem(decode(""), ReportStatusAction(activity))
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
