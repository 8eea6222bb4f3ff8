package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder.decode

internal class ShowDisabledToast(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        PrefsWrapper.putInt(0, decode("F2UWdRVfC3UXXwFsB2c="))
        ToastUtil.showToast(activity, decode("l7nE6fWP"), Toast.LENGTH_SHORT)
    }
}
