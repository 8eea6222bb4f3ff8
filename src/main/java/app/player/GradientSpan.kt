package app.player

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

    class GradientSpan(private val colors: IntArray, private val positions: FloatArray, private val width: Int) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            val length = paint.textSize*width
            paint.shader = LinearGradient(0F, 0F, length, 0F, colors, positions, Shader.TileMode.CLAMP)
            }
        }
    }
