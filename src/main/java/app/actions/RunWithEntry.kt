package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class RunWithEntry(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        activity.configureDialog(SetDelayFromTextAction(activity))
    }
}
