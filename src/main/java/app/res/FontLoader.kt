package app.res

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource. */
object FontLoader {
    fun getFont(context: Context, resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)
}
