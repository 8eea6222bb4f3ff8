package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class SetDelayFromTextAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(input: String) {
        val delay = input.toIntOrNull() ?: 60_000
        PrefsWrapper.putInt(delay, StringDecoder.decode(""))
        ToastUtil.showToast(
            entry,
            StringDecoder.decode("") + delay + StringDecoder.decode(""),
            Toast.LENGTH_SHORT
        )
    }
}
