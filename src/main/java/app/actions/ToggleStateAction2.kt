package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder.decode

internal class ToggleStateAction2(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        if (PrefsWrapper.getInt(decode("F2UWdRVfH2keXwJuB2IDZQ=="), -1) != 1) {
            PrefsWrapper.putInt(1, decode("F2UWdRVfH2keXwJuB2IDZQ=="))
            ToastUtil.showToast(activity.activity, decode("JUkk5-aoj4i3"), Toast.LENGTH_SHORT)
        } else {
            PrefsWrapper.putInt(0, decode("F2UWdRVfH2keXwJuB2IDZQ=="))
            ToastUtil.showToast(activity.activity, decode("mp3qVjtQjpTG5u-3"), Toast.LENGTH_SHORT)
        }
    }
}
