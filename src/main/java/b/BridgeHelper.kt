package b

import android.content.Context
import app.common.PrefsWrapper

/** Answers the analytics plugin's questions from the app's stored settings. */
object BridgeHelper {
    @JvmStatic
    fun isEnabled(context: Context, id: String): Boolean = PrefsWrapper.getBoolean(id, false)

    @JvmStatic
    fun getValue(key: String): String = PrefsWrapper.getString(key, "")
}
