package app.actions

import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowMainOptionsSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(ActivityNavigator.toArrayList(
                ActionItem(decode(""), ShowDelayedMessageLambda(activity)),
                ActionItem(decode(""), ShowDelayInputAction(activity)),
                ActionItem(decode(""), ResetTimeoutAction(activity)),
                ActionItem(decode(""), SetLongTimeoutAction(activity)),
                ActionItem(decode(""), RunWithEntry(activity)),
                ActionItem(decode(""), LogAndShowToast(activity)),
                ActionItem(decode(""), ShowDisabledToast(activity)),
                ActionItem(decode(""), ResetPreferences),
                ActionItem(decode(""), SetPreferenceFlags),
                ActionItem(decode(""), ConfigureFlagsLambda)
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
