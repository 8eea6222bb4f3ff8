package app.view.ext

import android.view.View

class ViewDetachRunnableListener(
    private val view: View,
    private val runnable: Runnable,
) : ViewAttachStateAdapter() {

    override fun onViewDetachedFromWindow(view: View) {
        view.removeCallbacks(runnable)
        this.view.removeOnAttachStateChangeListener(this)
    }
}
