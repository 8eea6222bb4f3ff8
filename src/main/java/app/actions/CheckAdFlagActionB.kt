package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import app.common.PrefsWrapper
import app.text.decode

class CheckAdFlagActionB(
    val adEntry: TestADEntry,
) : Function0<Unit> {
    override fun invoke() {
        if (PrefsWrapper.getInt(decode("F2UWdRVfAGEeX1VfA24OYgtl"), 1) == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfAGEeX1VfA24OYgtl", PrefsWrapper, 0, "loXH6eWtj4j-5e2f", adEntry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfAGEeX1VfA24OYgtl", PrefsWrapper, 1, "lYnn5c6Aj4j-5e2f", adEntry, 0)
        }
    }
}
