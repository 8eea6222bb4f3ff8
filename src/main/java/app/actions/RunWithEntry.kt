package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class RunWithEntry(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        TestMainEntry.configureDialog(activity, SetDelayFromTextAction(activity))
    }
}
