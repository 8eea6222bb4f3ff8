package app.player

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class TextGradientSpan(private val colors: IntArray, val text: CharSequence, val positions: FloatArray?) : CharacterStyle(), UpdateAppearance  {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            val measuredWidth = paint.measureText(text.toString())
            paint.shader = LinearGradient(0f, 0f, measuredWidth, paint.textSize, colors, positions, Shader.TileMode.CLAMP)
        }
    }
}
