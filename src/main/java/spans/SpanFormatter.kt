package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours a text for display.
 */
object SpanFormatter {
    @JvmStatic
    fun format(color: Int, text: CharSequence): CharSequence {
        val colored = SpannableString(text)
        colored.setSpan(ForegroundColorSpan(color), 0, colored.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return colored
    }
}
