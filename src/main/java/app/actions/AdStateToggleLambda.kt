package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

internal class AdStateToggleLambda(
    private val entry: TestADEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val current = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
        if (current == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQEdRR0OWFk", PrefsWrapper, 0, "lrHh59a6KmEcZA==", entry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQEdRR0OWFk", PrefsWrapper, 1, "lrHh59a6K2EAbgJy", entry, 0)
        }
    }
}
