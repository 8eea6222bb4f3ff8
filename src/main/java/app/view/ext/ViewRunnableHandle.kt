package app.view.ext

import android.view.View

class ViewRunnableHandle(
    private val view: View,
    private val action: Runnable,
) : Cancelable {
    private val resultHolder: Array<Boolean>? = null

    override fun cancel() {
        val removed = view.removeCallbacks(action)
        resultHolder?.set(0, removed)
    }
}
