package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class NoOpEntry(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
    }
}
