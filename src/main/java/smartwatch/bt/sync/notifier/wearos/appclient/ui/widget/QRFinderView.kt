package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The scan screen's finder: a square frame in the upper middle whose edge pulses while scanning ([startAnimation]); the
 * screen stops the pulse and colours the frame by what was scanned.
 */
class QRFinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density

    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        color = Color.WHITE
    }

    /** How far the frame is drawn inside its square, in pixels. */
    var pulseOffset = 0

    var animator: ValueAnimator? = null

    /** White frame, pulsing: the scan runs. */
    fun startAnimation() {
        animator?.cancel()
        strokePaint.color = Color.WHITE
        animator = ValueAnimator.ofInt(0, (12 * density).toInt()).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                pulseOffset = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // above the tips and the banner at the bottom
        val half = minOf(width * 0.35f, height * 0.2f) - pulseOffset
        val centreY = height * 0.38f
        val radius = 12 * density
        canvas.drawRoundRect(width / 2f - half, centreY - half, width / 2f + half, centreY + half, radius, radius, strokePaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
