package app.actions

import app.common.PrefsWrapper
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

class ToggleFifthFlagAction(private val adEntry: TestADEntry) : () -> Unit {
    override fun invoke() {
        if (PrefsWrapper.getInt(StringDecoder.decode(""), 0) == 1) {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfAGEeXwRvE24bcnk=", PrefsWrapper, 0, "l7j55cOVjqTU6Mmij5iF", adEntry, 0)
        } else {
            androidx.activity.DebugFlagSetter.storeAndToast("F2UWdRVfAGEeXwRvE24bcnk=", PrefsWrapper, 1, "lrHh59a6ga7M6f-F", adEntry, 0)
        }
    }
}
