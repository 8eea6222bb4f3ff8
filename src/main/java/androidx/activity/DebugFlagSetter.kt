package androidx.activity

import android.content.Context
import app.common.PrefsWrapper
import app.common.ToastUtil
import util.StringDecoder

/**
 * The ad debug screen's store-and-tell step.
 */
object DebugFlagSetter {

    /** Stores [value] under the decoded [key] and toasts the decoded [message] for [duration]. */
    @JvmStatic
    fun storeAndToast(key: String, prefs: PrefsWrapper, value: Int, message: String, context: Context, duration: Int) {
        prefs.putInt(value, StringDecoder.decode(key))
        ToastUtil.showToast(context, StringDecoder.decode(message), duration)
    }
}
