package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlFormatter {
    /** [source] as styled text; [flags] are the HtmlCompat FROM_HTML_* flags. */
    @JvmStatic
    fun fromHtml(flags: Int, source: String): Spanned = HtmlCompat.fromHtml(source, flags)
}
