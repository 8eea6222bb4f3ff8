package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class ToggleFlagAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val prefs = PrefsWrapper
        val flagKey = "F2UWdRVfAWEdXwFyA2U="
        val currentFlag = prefs.getBoolean(StringDecoder.decode(flagKey), false)

        if (currentFlag) {
            prefs.putBoolean(StringDecoder.decode(flagKey), false)
            ToastUtil.showToast(
                entry,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            )
        } else {
            prefs.putBoolean(StringDecoder.decode(flagKey), true)
            ToastUtil.showToast(
                entry,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            )
        }
    }
}
