package smartwatch.bt.sync.notifier.wearos.uikit.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.ShapeStyleable
import ui.background.ViewBackgroundHelper

/** Text view with the shape background of the other shape views. */
class ShapeTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    @JvmField
    var shapeDelegate: ViewBackgroundHelper

    init {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, ShapeStyleable.flAttrs, 0, 0)
        val radius = typedArray.getDimensionPixelOffset(2, 0).toFloat()
        val fillColor = typedArray.getColor(9, 0)
        val strokeWidth = typedArray.getDimensionPixelOffset(12, 0)
        val strokeColor = typedArray.getColor(11, 0)
        typedArray.recycle()
        shapeDelegate = ViewBackgroundHelper(this).apply {
            cornerRadius = radius
            this.strokeWidth = strokeWidth
            updateShape(strokeColor, fillColor, 0, 0, 0)
            applyBackground()
        }
    }

    /** Fills the shape with [color], keeping the stroke, and shows it. */
    fun setShapeSolidColor(color: Int) {
        ViewBackgroundHelper.updateShapeStatic(shapeDelegate, shapeDelegate.strokeColor, color)
        background = shapeDelegate.backgroundDrawable
    }
}
