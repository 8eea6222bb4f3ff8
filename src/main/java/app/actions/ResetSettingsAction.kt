package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class ResetSettingsAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        PrefsWrapper.putInt(0, StringDecoder.decode(""))
        val message = StringDecoder.decode("")
        ToastUtil.showToast(mainEntry, message, Toast.LENGTH_SHORT)
    }
}
