package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Page indicator: a row of dots with a bar that slides from one dot to the next while paging.
 */
class CustomIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val count = 3
    private var position = 0
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setPosition(offset: Float, position: Int) {
        this.offset = offset
        this.position = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / count
        val radius = height / 2f
        paint.color = Color.GRAY
        for (i in 0 until count) {
            canvas.drawCircle(step * i + step / 2, radius, radius, paint)
        }
        paint.color = Color.WHITE
        val x = step * (position + offset) + step / 2
        canvas.drawCircle(x, radius, radius, paint)
    }
}
