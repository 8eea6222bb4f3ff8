package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowDebugOptionsSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(ActivityNavigator.toArrayList(
                ActionItem(decode(""), action = ToggleOneAction(activity)),
                ActionItem(decode(""), action = ToggleTwoAction(activity)),
                ActionItem(decode(""), ReportEventActionC(activity)),
                ActionItem(decode(""), ReportEventActionD(activity)),
                ActionItem(decode(""), MainEntryInitLambda(activity)),
                ActionItem(decode(""), action = StorePresetLambda),
                ActionItem(decode(""), action = StoreSecondPresetLambda),
                ActionItem(decode(""), action = StoreThirdPresetLambda)
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
