package textlayout

import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.widget.TextView

/**
 * Sets a text with the given alignment on every line; titles also get balanced line breaks.
 */
object TextAligner {

    @JvmStatic
    fun alignTitle(view: TextView, text: CharSequence, alignment: Layout.Alignment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.breakStrategy = LineBreaker.BREAK_STRATEGY_BALANCED
        }
        alignText(view, text, alignment)
    }

    @JvmStatic
    fun alignText(view: TextView, text: CharSequence, alignment: Layout.Alignment) {
        val aligned = SpannableString(text)
        aligned.setSpan(AlignmentSpan.Standard(alignment), 0, aligned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = aligned
    }
}
