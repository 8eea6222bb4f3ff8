/*
 * This view draws up to two concentric circles filled with radial gradients, each sized by a
 * progress fraction that the animation listeners set from outside. Each radius is its progress
 * times half the view's width, so a progress of 1.0 spans half the width. The fainter outer circle
 * is drawn first, and only once its progress reaches 0.67. The stronger inner circle is drawn on
 * top. If either progress is null, nothing is drawn, and if both are zero the canvas is cleared to
 * transparent.
 */
package com.android.ratelib.core

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

class StarRippleView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, DEFAULT_STYLE) {
    /**
     * Radii in pixels, recomputed from the progress values on every draw.
     */
    var primaryRadius: Float? = null
    var secondaryRadius: Float? = null

    var primaryProgress: Float? = null
    var secondaryProgress: Float? = null

    /**
     * Set by RippleCompleteListener once the ripple ends. resetAnimation does nothing until it is
     * true.
     */
    var animationFinished = false
    var primaryPaint: Paint? = Paint()
    var secondaryPaint: Paint? = Paint()

    /**
     * Each color array has four entries, paired one to one with the four stops in colorStops.
     */
    var primaryColors: IntArray? = null
    var secondaryColors: IntArray? = null
    var colorStops: FloatArray? = null

    init {
        primaryPaint?.isAntiAlias = true
        secondaryPaint?.isAntiAlias = true
        primaryColors = intArrayOf(
            Color.parseColor("#4DFFD500"),
            Color.parseColor("#4DFFD500"),
            Color.parseColor("#4DFFD500"),
            Color.parseColor("#4DFF6F00")
        )
        secondaryColors = intArrayOf(
            Color.parseColor("#1AFFD500"),
            Color.parseColor("#1AFFD500"),
            Color.parseColor("#1AFFD500"),
            Color.parseColor("#1AFF6F00")
        )
        colorStops = floatArrayOf(0.0F, 0.25F, 0.5F, 0.75F)
    }

    /**
     * This only acts after animationFinished is set. It then pauses the given animator and clears
     * both progress values so the next draw is empty.
     */
    fun resetAnimation(animator: ValueAnimator) {
        if (animationFinished) {
            animator.pause()
            primaryProgress = 0.0F
            secondaryProgress = 0.0F
            invalidate()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (primaryColors == null || colorStops == null) return
        val primaryProgress = primaryProgress
        val secondaryProgress = secondaryProgress
        if (primaryProgress == null || secondaryProgress == null) return
        if (primaryProgress == 0.0f && secondaryProgress == 0.0f) {
            canvas.drawColor(Color.TRANSPARENT)
            return
        }
        val primaryX = (width / 2).toFloat()
        val primaryY = (height / 2).toFloat()
        // Half the width uses integer division, so on a view 201 px wide with progress 0.5, the
        // radius is 0.5 * 100 = 50 px.
        primaryRadius = primaryProgress * (width / 2)
        secondaryRadius = secondaryProgress * (width / 2)
        // On a 200 px wide view, the outer circle first appears at 0.67 * 100 = 67 px and stays
        // hidden for smaller progress.
        if (secondaryProgress != 0.0f && secondaryProgress >= 0.67f) {
            // The gradient's center is moved up and left by sin(45.0) times the radius. The
            // argument is in radians, so the factor is about 0.85. The gradient's radius is twice
            // the circle's, so its color ramp runs off-center across the circle.
            secondaryPaint?.setShader(
                RadialGradient(
                    (primaryX - (sin(45.0) * secondaryRadius!!)).toFloat(),
                    (primaryY - (sin(45.0) * secondaryRadius!!)).toFloat(),
                    2f * secondaryRadius!!,
                    secondaryColors!!,
                    colorStops,
                    Shader.TileMode.CLAMP
                )
            )
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                secondaryRadius!!,
                secondaryPaint!!
            )
        }
        // The inner circle is drawn after the outer one so that it paints on top of it.
        if (primaryProgress != 0.0f) {
            primaryPaint?.setShader(
                RadialGradient(
                    (primaryX - (sin(45.0) * primaryRadius!!)).toFloat(),
                    (primaryY - (sin(45.0) * primaryRadius!!)).toFloat(),
                    2f * primaryRadius!!,
                    primaryColors!!,
                    colorStops,
                    Shader.TileMode.CLAMP
                )
            )
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                primaryRadius!!, primaryPaint!!
            )
        }
    }

    /**
     * Implemented by HideRippleCallback and invoked by RippleCompleteListener when the ripple
     * animation ends.
     */
    interface RippleEndCallback {
        fun onRippleEnd()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
