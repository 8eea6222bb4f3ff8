package app.ads.view

import android.text.Layout
import android.widget.TextView
import textlayout.TextAligner

/**
 * Posted to a text view to align its text once it is laid out; mode 3 aligns it as a title.
 */
class TaskRunnable(
    private val mode: Int,
    private val alignment: Layout.Alignment,
    private val view: TextView,
    private val text: CharSequence
) : Runnable {
    override fun run() {
        if (mode == 3) {
            TextAligner.alignTitle(view, text, alignment)
        } else {
            TextAligner.alignText(view, text, alignment)
        }
    }
}
