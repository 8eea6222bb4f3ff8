package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry.ActionItem
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainFragment
import util.StringDecoder.decode

internal class ShowMainOptionsSheet(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        val fragment = TestMainFragment(arrayListOf(
                ActionItem(decode(""), action = ShowDelayedMessageLambda(activity)),
                ActionItem(decode(""), action = ShowDelayInputAction(activity)),
                ActionItem(decode(""), action = ResetTimeoutAction(activity)),
                ActionItem(decode(""), action = SetLongTimeoutAction(activity)),
                ActionItem(decode(""), action = RunWithEntry(activity)),
                ActionItem(decode(""), action = LogAndShowToast(activity)),
                ActionItem(decode(""), action = ShowDisabledToast(activity)),
                ActionItem(decode(""), action = ResetPreferences),
                ActionItem(decode(""), action = SetPreferenceFlags),
                ActionItem(decode(""), action = ConfigureFlagsLambda)
        ))
        fragment.show(activity.supportFragmentManager, decode(""))
    }
}
