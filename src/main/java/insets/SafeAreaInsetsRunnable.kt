package insets

import android.view.View
import androidx.core.view.ViewCompat

/** Asks for the window insets again once [view] is laid out, so a safe-area layout pads for the bars. */
class SafeAreaInsetsRunnable(private val view: View) : Runnable {
    override fun run() {
        ViewCompat.requestApplyInsets(view)
    }
}
