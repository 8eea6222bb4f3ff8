package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.text.decode

class ReportStatusAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        PrefsWrapper.putBoolean(decode(""), true)
        PrefsWrapper.putInt(0, decode(""))
        PrefsWrapper.putBoolean(decode(""), false)
        PrefsWrapper.putInt(0, decode(""))
        PrefsWrapper.putString(decode(""), decode(""))
        ToastUtil.showToast(mainEntry.activity, decode(""), 0)
    }
}
