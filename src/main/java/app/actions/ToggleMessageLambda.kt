package app.actions

import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class ToggleMessageLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val current = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
        if (current == 1) {
            PrefsWrapper.putInt(0, StringDecoder.decode(""))
            ToastUtil.showToast(entry, StringDecoder.decode(""), 0)
        } else {
            PrefsWrapper.putInt(1, StringDecoder.decode(""))
            ToastUtil.showToast(entry, StringDecoder.decode(""), 0)
        }
    }
}
