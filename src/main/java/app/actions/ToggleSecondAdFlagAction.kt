package app.actions

import app.common.PrefsWrapper
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

class ToggleSecondAdFlagAction(private val adEntry: TestADEntry) : () -> Unit {
    override fun invoke() {
        if (PrefsWrapper.getInt(StringDecoder.decode(""), 0) == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCm8AbgJjEl8MYRVkbmVcYT1sZQ==", PrefsWrapper, 0, "loXH6eWtj4j-5e2f", adEntry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCm8AbgJjEl8MYRVkbmVcYT1sZQ==", PrefsWrapper, 1, "lYnn5c6Aj4j-5e2f", adEntry, 0)
        }
    }
}
