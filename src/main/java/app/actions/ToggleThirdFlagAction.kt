package app.actions

import app.common.PrefsWrapper
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

class ToggleThirdFlagAction(private val adEntry: TestADEntry) : () -> Unit {
    override fun invoke() {
        if (PrefsWrapper.getInt(StringDecoder.decode(""), 1) == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQxYwhuCGUMdDhmRGxeXzpuFWIJZQ==", PrefsWrapper, 0, "loXH6eWtj4j-5e2f", adEntry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfCGQxYwhuCGUMdDhmRGxeXzpuFWIJZQ==", PrefsWrapper, 1, "lYnn5c6Aj4j-5e2f", adEntry, 0)
        }
    }
}
