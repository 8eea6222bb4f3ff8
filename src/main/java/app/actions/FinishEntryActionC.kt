package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.AppLog
import app.text.decode

class FinishEntryActionC(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        mainEntry.finish()
        AppLog.enabled
        decode("M0AsWA==")
        decode("JnAQYQZlO2UfdQ5yA2QraQZsXmcSZDZzGWkWcw==")
    }
}
