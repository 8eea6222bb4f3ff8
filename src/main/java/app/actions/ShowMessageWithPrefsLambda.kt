package app.actions

import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class ShowMessageWithPrefsLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PrefsWrapper.putInt(0, StringDecoder.decode(""))
        PrefsWrapper.putInt(0, StringDecoder.decode(""))
        ToastUtil.showToast(entry, StringDecoder.decode(""), 0)
    }
}
