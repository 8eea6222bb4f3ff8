/*
 * A FrameLayout that draws its background through a ViewBackgroundHelper configured from XML shape
 * attributes in the init block. setPressed and setSelected swap the view's background between the
 * overlay, tint and base drawables. setSolidColor and setStokeColor let code change the fill or
 * stroke colour later by rebuilding the shape through ViewBackgroundHelper.updateShapeStatic.
 */
package smartwatch.bt.sync.notifier.wearos.uikit.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import res.ShapeStyleable
import ui.background.ViewBackgroundHelper

class ShapeFrameLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    @JvmField
    var shapeDelegate: ViewBackgroundHelper
    /**
     * When pressed, the overlay drawable is shown only if it is non-null. When released, the tint
     * drawable is shown if the view is selected, otherwise the base background.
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
     * Selecting shows the tint drawable, and deselecting shows the base background, whatever the
     * pressed state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            shapeDelegate.applyTintDrawable()
        } else {
            shapeDelegate.applyBackground()
        }
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, ShapeStyleable.flAttrs, 0, 0)
        val typedArray2 = context.theme.obtainStyledAttributes(attributeSet, ShapeStyleable.gradientAttrs, 0, 0)
        // getDimensionPixelOffset returns whole pixels, and 0 when the attribute is absent, before
        // the value is widened to Float.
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
        // Here the orientation is read when either gradient colour is non-zero. For example,
        // 0xFF0000FF and 0 still read it, and only two zero colours leave it at 0.
        if (gradientColors0 != 0 || gradientColors1 != 0) {
            gradientOrientation = typedArray2.getInt(0, 0)
        }
        // Recycling comes after all reads, since a recycled TypedArray must not be read.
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
            cornerRadius = radius
            this.strokeWidth = strokeWidth
            updateShape(strokeColor, fillColor, gradientColors0, gradientColors1, gradientOrientation)
            updateOverlay(overlayColor)
            updateTintDrawable(tintPressedCurrentColor, tintPressedPreColor)
            applyBackground()
        }
    }

    /**
     * Rebuilds the shape with the new fill and the current stroke colour. The fillColor field is
     * not written and the background is not reassigned in this method.
     */
    fun setSolidColor(pressedColor: Int) {
        ViewBackgroundHelper.updateShapeStatic(
            shapeDelegate,
            shapeDelegate.strokeColor,
            pressedColor
        )
    }

    /**
     * The stroke colour is stored first so that updateShapeStatic reads the new value, while the
     * current fillColor keeps the fill unchanged.
     */
    fun setStokeColor(pressedColor: Int) {
        shapeDelegate.strokeColor = pressedColor
        ViewBackgroundHelper.updateShapeStatic(
            shapeDelegate,
            shapeDelegate.strokeColor,
            shapeDelegate.fillColor
        )
        // Installs the rebuilt backgroundDrawable as the view's background.
        setBackgroundDrawable(shapeDelegate.backgroundDrawable)
    }
}
