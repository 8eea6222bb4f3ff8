package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class ApplyDefaultSettingsAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
        PrefsWrapper.putInt(0, StringDecoder.decode(""))
        PrefsWrapper.putBoolean(StringDecoder.decode(""), false)
        PrefsWrapper.putInt(1, StringDecoder.decode(""))
        PrefsWrapper.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        ToastUtil.showToast(
            mainEntry.activity,
            StringDecoder.decode(""),
            Toast.LENGTH_SHORT
        )
    }
}
