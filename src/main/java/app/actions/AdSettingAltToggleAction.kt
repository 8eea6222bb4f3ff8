package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

internal class AdSettingAltToggleAction(
    private val entry: TestADEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val prefs = PrefsWrapper
        val flagKey = "F2UWdRVfCGQxcwRhCF8NYQluVHJtZTFhFmxl"
        val mode = prefs.getInt(StringDecoder.decode(flagKey), 1)

        if (mode == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast(
                flagKey,
                prefs,
                0,
                "loXH6eWtj4j-5e2f",
                entry,
                0
            )
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast(
                flagKey,
                prefs,
                1,
                "lYnn5c6Aj4j-5e2f",
                entry,
                0
            )
        }
    }
}
