package app.actions

import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class ConfigureOptionsAndShowLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
        PrefsWrapper.putInt(0, StringDecoder.decode(""))
        PrefsWrapper.putBoolean(StringDecoder.decode(""), false)
        val activity = entry.activity
        ToastUtil.showToast(activity, StringDecoder.decode(""), 0)
    }
}
