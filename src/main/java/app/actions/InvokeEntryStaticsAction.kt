package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.PrefsWrapper
import app.text.decode

class InvokeEntryStaticsAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        PrefsWrapper.putString(decode("EXUNZQBfAW8DZThiB24BZRVfRXlCZQ=="), decode("QQ=="))
        TestMainEntry.logTestEvent(mainEntry)
        TestMainEntry.restartApp(mainEntry)
    }
}
