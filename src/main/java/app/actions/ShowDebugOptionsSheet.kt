package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowDebugOptionsSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(arrayListOf(
                ActionItem(decode(""), action = ToggleOneAction(activity)),
                ActionItem(decode(""), action = ToggleTwoAction(activity)),
                ActionItem(decode(""), action = ReportEventActionC(activity)),
                ActionItem(decode(""), action = ReportEventActionD(activity)),
                ActionItem(decode(""), action = MainEntryInitLambda(activity)),
                ActionItem(decode(""), action = StorePresetLambda),
                ActionItem(decode(""), action = StoreSecondPresetLambda),
                ActionItem(decode(""), action = StoreThirdPresetLambda)
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
