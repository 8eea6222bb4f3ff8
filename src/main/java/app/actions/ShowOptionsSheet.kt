package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowOptionsSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(ActivityNavigator.toArrayList(
                ActionItem(decode(""), OpenSplashAction(activity)),
                ActionItem(decode(""), OpenSplashWithExtraAction(activity)),
                ActionItem(decode(""), InvokeEntryStaticsAction(activity)),
                ActionItem(decode(""), InvokeEntryStaticsActionB(activity)),
                ActionItem(decode(""), MainEntryResetLambda(activity)),
                ActionItem(decode(""), MainEntryExitLambda(activity)),
                ActionItem(decode(""), MainEntryRestartLambda(activity)),
                ActionItem(decode(""), MainEntryHaltLambda(activity)),
                ActionItem(decode(""), MainEntryFullResetLambda(activity)),
                ActionItem(decode(""), ExitAppAction(activity)),
                ActionItem(decode(""), ExitAppNoRestartAction(activity)),
                ActionItem(decode(""), ExitAppAgainAction(activity)),
                ActionItem(decode(""), ExitAppOnceMoreAction(activity)),
                ActionItem(decode(""), ExitAppFinalAction(activity))
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
