package app.actions

import android.widget.Toast
import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class SetStringValueAction(
    private val entry: TestMainEntry
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(s: String) {
        PrefsWrapper.putString(StringDecoder.decode(""), s)
        ToastUtil.showToast(entry, StringDecoder.decode("") + s, Toast.LENGTH_SHORT)
    }
}
