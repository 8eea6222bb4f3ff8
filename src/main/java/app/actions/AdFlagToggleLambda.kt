package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

internal class AdFlagToggleLambda(
    private val entry: TestADEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val flag = PrefsWrapper.getInt(StringDecoder.decode(""), 1)
        if (flag == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQxbAZuAXUOZwJfVG5TYjNl", PrefsWrapper, 0, "loXH6eWtj4j-5e2f", entry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQxbAZuAXUOZwJfVG5TYjNl", PrefsWrapper, 1, "lYnn5c6Aj4j-5e2f", entry, 0)
        }
    }
}
