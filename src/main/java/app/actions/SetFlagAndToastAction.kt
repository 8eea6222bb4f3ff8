package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.text.decode

class SetFlagAndToastAction(
    val mainEntry: TestMainEntry,
) : Function0<Unit> {
    override fun invoke() {
        PrefsWrapper.putBoolean(decode("GmEEXxRyDGUxdBVpB2wwcBJyUmhTczpkK3IAcBxydA=="), true)
        ToastUtil.showToast(mainEntry, decode("m67K58-uj4j-5e2f"), 0)
    }
}
