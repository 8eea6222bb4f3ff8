package app.common

import android.text.Layout
import android.text.StaticLayout
import android.util.TypedValue
import android.widget.TextView

/**
 * Shows [text] in [view], shrinking its text size (to half at most) until the text fits the view's width on
 * the view's line limit; then hands the size to [onApplied]. Runs once the view is laid out.
 */
class TextSizeTask(
    private val alignment: Layout.Alignment,
    private val view: TextView,
    private val text: CharSequence,
    private val onApplied: (Float) -> Unit
) : Runnable {
    override fun run() {
        val width = view.width - view.paddingLeft - view.paddingRight
        val paint = view.paint
        var size = view.textSize
        val minSize = size / 2
        while (width > 0 && size > minSize) {
            paint.textSize = size
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(alignment).build()
            if (layout.lineCount <= view.maxLines) break
            size -= 1f
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        view.text = text
        onApplied(size)
    }
}
