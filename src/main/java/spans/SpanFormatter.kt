package spans

import app.text.SpannableHelper

/**
 * Colours a text for display.
 */
object SpanFormatter {
    @JvmStatic
    fun format(color: Int, text: CharSequence): CharSequence = SpannableHelper.colored(color, text)
}
