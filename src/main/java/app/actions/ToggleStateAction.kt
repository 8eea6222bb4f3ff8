package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class ToggleStateAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val prefs = PrefsWrapper
        val key = "F2UWdRVfAWUCcDhkCmcwdlVfVWVUXythYg=="
        val isA = prefs.getString(StringDecoder.decode(key), "") == StringDecoder.decode("")

        if (isA) {
            prefs.putString(StringDecoder.decode(key), StringDecoder.decode(""))
            ToastUtil.showToast(entry, StringDecoder.decode(""), Toast.LENGTH_SHORT)
        } else {
            prefs.putString(StringDecoder.decode(key), StringDecoder.decode(""))
            ToastUtil.showToast(entry, StringDecoder.decode(""), Toast.LENGTH_SHORT)
        }
    }
}
