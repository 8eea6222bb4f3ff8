package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

internal class AdThirdFlagToggleLambda(
    private val entry: TestADEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val current = PrefsWrapper.getInt(StringDecoder.decode(""), 1)
        if (current == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQxcwJ0EmkBZzhiUG5cZS1fEW4EYh9l", PrefsWrapper, 0, "loXH6eWtj4j-5e2f", entry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQxcwJ0EmkBZzhiUG5cZS1fEW4EYh9l", PrefsWrapper, 1, "lYnn5c6Aj4j-5e2f", entry, 0)
        }
    }
}
