package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class SetDelayInputAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(s: String) {
        val ms = s.toIntOrNull() ?: 60_000

        PrefsWrapper.putInt(ms, StringDecoder.decode(""))

        val message = StringDecoder.decode("") + ms + StringDecoder.decode("")
        ToastUtil.showToast(entry, message, Toast.LENGTH_SHORT)
    }
}
