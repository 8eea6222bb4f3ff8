/*
 * A ConstraintLayout whose background is drawn by a ViewBackgroundHelper built from XML shape
 * attributes. The init block reads corner, stroke, fill, overlay, tint and gradient values, passes
 * them to the delegate and applies the base background. After that, setPressed and setSelected
 * switch between the overlay, tint and base drawables as the view's state changes.
 */
package smartwatch.bt.sync.notifier.wearos.uikit.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import res.ShapeStyleable
import ui.background.ViewBackgroundHelper

class ShapeConstraintLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    @JvmField
    var shapeDelegate: ViewBackgroundHelper
    /**
     * On press, the overlay drawable becomes the background only if one exists. On release, a
     * selected view goes back to its tint drawable and an unselected one to the base background,
     * so the selected look survives a press.
     */
    override fun setPressed(p0: Boolean) {
        super.setPressed(p0)
        if (p0) {
            val drawable = shapeDelegate.overlayDrawable
            if (drawable != null) {
                shapeDelegate.overlayDrawable = drawable
                shapeDelegate.view.background = drawable
            }
        } else if (isSelected) {
            shapeDelegate.applyTintDrawable()
        } else {
            shapeDelegate.applyBackground()
        }
    }

    /**
     * True shows the tint drawable. False restores the base background, even while the view is
     * still pressed.
     */
    override fun setSelected(p0: Boolean) {
        super.setSelected(p0)
        if (p0) {
            shapeDelegate.applyTintDrawable()
        } else {
            shapeDelegate.applyBackground()
        }
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, ShapeStyleable.clAttrs, 0, 0)
        val typedArray2 = context.theme.obtainStyledAttributes(attributeSet, ShapeStyleable.gradientAttrs, 0, 0)
        val radius = typedArray.getDimensionPixelOffset(2, 0).toFloat()
        val topLeftRadius = typedArray.getDimensionPixelOffset(5, 0).toFloat()
        val topRightRadius = typedArray.getDimensionPixelOffset(6, 0).toFloat()
        val bottomRightRadius = typedArray.getDimensionPixelOffset(4, 0).toFloat()
        val bottomLeftRadius = typedArray.getDimensionPixelOffset(3, 0).toFloat()
        val fillColor = typedArray.getColor(9, 0)
        val strokeWidth = typedArray.getDimensionPixelOffset(12, 0)
        val strokeColor = typedArray.getColor(11, 0)
        val overlayColor = typedArray.getColor(1, 0)
        val tintPressedPreColor = typedArray.getColor(7, 0)
        val tintPressedCurrentColor = typedArray.getColor(8, 0)
        val gradientColors0 = typedArray.getColor(10, 0)
        val gradientColors1 = typedArray.getColor(0, 0)
        var gradientOrientation = 0
        // The orientation is read only when both colours are non-zero. A missing attribute and a
        // fully transparent colour both read as 0, so colours 0xFF0000FF and 0 leave the
        // orientation at 0.
        if (gradientColors0 != 0 && gradientColors1 != 0) {
            gradientOrientation = typedArray2.getInt(0, 0)
        }
        // Both arrays are recycled only after every value has been read, because a recycled
        // TypedArray must not be used again.
        typedArray.recycle()
        typedArray2.recycle()

        // 分别设置四个圆角半径
        shapeDelegate = ViewBackgroundHelper(this).apply {
            cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,         // 左上角圆角半径
                topRightRadius, topRightRadius,        // 右上角圆角半径
                bottomRightRadius, bottomRightRadius,       // 右下角圆角半径
                bottomLeftRadius, bottomLeftRadius         // 左下角圆角半径
            )
            // Geometry and stroke width are set before the update calls, and applyBackground runs
            // last.
            this.cornerRadius = radius
            this.strokeWidth = strokeWidth
            updateShape(strokeColor, fillColor, gradientColors0, gradientColors1, gradientOrientation)
            updateOverlay(overlayColor)
            updateTintDrawable(tintPressedCurrentColor, tintPressedPreColor)
            applyBackground()
        }
    }
}
