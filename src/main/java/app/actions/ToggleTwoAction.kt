package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.text.decode

class ToggleTwoAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        PrefsWrapper.putInt(0, decode("F2UWdRVfCGQEdRR0OWFk"))
        PrefsWrapper.putString(decode("F2UWdRVfBWEAXwRhFGQwYQNfQnRLbGU="), decode("Qg=="))
        ToastUtil.showToast(mainEntry, decode("lrHh59a6KmEcZEI="), 0)
    }
}
