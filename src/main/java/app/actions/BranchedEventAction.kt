package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.text.decode

class BranchedEventAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        if (PrefsWrapper.getInt(decode("F2UWdRVfCGQxYQtsOWUBYQVsZQ=="), 1) == 1) {
            PrefsWrapper.putInt(0, decode("F2UWdRVfCGQxYQtsOWUBYQVsZQ=="))
            ToastUtil.showToast(mainEntry.activity, decode("loXH6eWtj4j-5e2f"), 0)
        } else {
            PrefsWrapper.putInt(1, decode("F2UWdRVfCGQxYQtsOWUBYQVsZQ=="))
            ToastUtil.showToast(mainEntry.activity, decode("lYnn5c6Aj4j-5e2f"), 0)
        }
    }
}
