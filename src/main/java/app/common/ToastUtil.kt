package app.common

import android.content.Context
import android.widget.Toast

/**
 * Short messages shown as Android toasts; a null context shows nothing.
 */
object ToastUtil {

    /** Shows [text] for [duration] (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?, duration: Int) {
        Toast.makeText(context ?: return, text, duration).show()
    }

    @JvmStatic
    fun showToastResource(context: Context?, resId: Int) {
        showToastResourceDuration(context, resId, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToastResourceDuration(context: Context?, resId: Int, duration: Int) {
        Toast.makeText(context ?: return, resId, duration).show()
    }

    /** Shows a warning, as a plain toast. */
    @JvmStatic
    fun showWarningToast(context: Context?, text: CharSequence?, duration: Int) {
        showToast(context, text, duration)
    }

    /** Shows [text] through the application context, so it outlives the calling screen. */
    @JvmStatic
    fun showGlobalToast(context: Context?, text: CharSequence?, duration: Int) {
        showToast(context?.applicationContext, text, duration)
    }
}
