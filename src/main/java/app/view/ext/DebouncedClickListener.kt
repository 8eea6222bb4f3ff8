package app.view.ext

import android.view.View
import kotlin.math.abs

abstract class DebouncedClickListener(private val intervalMs: Long) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    abstract fun onDebouncedClick(view: View)

    final override fun onClick(view: View) {
        if (abs(System.currentTimeMillis() - lastClickTime) < intervalMs) return
        onDebouncedClick(view)
        lastClickTime = System.currentTimeMillis()
    }
}
