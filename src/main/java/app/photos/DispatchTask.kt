/*
 * Runnable posted to the main thread that, in mode 0, sets the adapter's rounded background on the
 * photo container; any other mode does nothing.
 */
package app.photos

import android.widget.ImageView
import android.view.ViewGroup

class DispatchTask(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val adapter = first as PhotoAdapter
                val view = second as ImageView
                val container = third as ViewGroup
                val background = adapter.createBackground(view.context)
                // createBackground returns null when the style has no background color, and the
                // container then keeps its current background.
                if (background != null) {
                    container.background = background
                }
            }

        }
    }
}
