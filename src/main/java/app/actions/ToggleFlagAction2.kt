package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.splash.SplashFragment
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder.decode

internal class ToggleFlagAction2(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        if (PrefsWrapper.getInt(decode("F2UWdRVfAGEeXwRvE24bcnk="), 0) != 1) {
            PrefsWrapper.putInt(1, decode("F2UWdRVfAGEeXwRvE24bcnk="))
            ToastUtil.showToast(activity, decode("lrHh59a6ga7M6f-F"), Toast.LENGTH_SHORT)
            SplashFragment.isNewSession = true
        } else {
            PrefsWrapper.putInt(0, decode("F2UWdRVfAGEeXwRvE24bcnk="))
            ToastUtil.showToast(activity, decode("l7j55cOVjqTU6Mmij5iF"), Toast.LENGTH_SHORT)
            SplashFragment.isNewSession = false
        }
    }
}
