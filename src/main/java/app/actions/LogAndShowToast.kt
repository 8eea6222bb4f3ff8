package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder.decode

internal class LogAndShowToast(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        PrefsWrapper.putInt(1, decode("F2UWdRVfC3UXXwFsB2c="))
        ToastUtil.showToast(activity, decode("m67K58-uj4j-5e2f"), Toast.LENGTH_SHORT)
    }
}
