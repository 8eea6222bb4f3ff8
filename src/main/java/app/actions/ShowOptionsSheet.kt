package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowOptionsSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(arrayListOf(
                ActionItem(decode(""), action = OpenSplashAction(activity)),
                ActionItem(decode(""), action = OpenSplashWithExtraAction(activity)),
                ActionItem(decode(""), action = InvokeEntryStaticsAction(activity)),
                ActionItem(decode(""), action = InvokeEntryStaticsActionB(activity)),
                ActionItem(decode(""), action = MainEntryResetLambda(activity)),
                ActionItem(decode(""), action = MainEntryExitLambda(activity)),
                ActionItem(decode(""), action = MainEntryRestartLambda(activity)),
                ActionItem(decode(""), action = MainEntryHaltLambda(activity)),
                ActionItem(decode(""), action = MainEntryFullResetLambda(activity)),
                ActionItem(decode(""), action = ExitAppAction(activity)),
                ActionItem(decode(""), action = ExitAppNoRestartAction(activity)),
                ActionItem(decode(""), action = ExitAppAgainAction(activity)),
                ActionItem(decode(""), action = ExitAppOnceMoreAction(activity)),
                ActionItem(decode(""), action = ExitAppFinalAction(activity))
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
