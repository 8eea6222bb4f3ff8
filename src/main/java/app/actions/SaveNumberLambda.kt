package app.actions

import app.common.PrefsWrapper
import app.common.ToastUtil
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

internal class SaveNumberLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(input: String) {
        val rc = input
        PrefsWrapper.putInt(
            rc.toIntOrNull() ?: 0,
            StringDecoder.decode("")
        )
        ToastUtil.showToast(entry, StringDecoder.decode("") + rc, 0)
    }
}
