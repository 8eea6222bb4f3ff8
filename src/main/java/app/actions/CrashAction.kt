package app.actions

import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class CrashAction(private val entry: TestMainEntry) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // restartApp does not return normally
        TestMainEntry.restartApp(entry)
        throw NullPointerException()
    }
}
