package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.text.decode

class ReportEventActionC(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        PrefsWrapper.putInt(0, decode("F2UWdRVfCGQEdRR0OWFk"))
        PrefsWrapper.putString(decode("F2UWdRVfBWEAXwRhFGQwYQNfQnRLbGU="), decode("Qw=="))
        ToastUtil.showToast(mainEntry, decode("lrHh59a6KmEcZEM="), 0)
    }
}
