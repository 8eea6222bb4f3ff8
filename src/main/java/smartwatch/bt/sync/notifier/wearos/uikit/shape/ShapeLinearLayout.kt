/*
 * A LinearLayout that reads shape attributes from XML into a ViewBackgroundHelper and shows the
 * resulting base background. Press and selection changes swap the background between the overlay,
 * tint and base drawables held by that helper. Setters change the corner radius, the fill colour
 * or the stroke colour on the same delegate, and updateShapeStatic rebuilds the shape for the two
 * colour setters.
 */
package smartwatch.bt.sync.notifier.wearos.uikit.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import res.ShapeStyleable
import ui.background.ViewBackgroundHelper

class ShapeLinearLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {
    @JvmField
    var shapeDelegate: ViewBackgroundHelper
    /**
     * A press shows the overlay drawable when the helper has one and otherwise leaves the
     * background as it is. A release restores the tint drawable for a selected view and the base
     * background for an unselected one.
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
     * Selection decides between the tint drawable (true) and the base background (false).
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
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, ShapeStyleable.llAttrs, 0, 0)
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
        // Both gradient colours must be non-zero before the orientation is read. With 0xFF0000FF
        // and 0, the orientation stays 0, and a transparent colour counts as missing.
        if (gradientColors0 != 0 && gradientColors1 != 0) {
            gradientOrientation = typedArray2.getInt(0, 0)
        }
        // Values are all read before recycling, because a recycled TypedArray must not be used.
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
            // The single radius, stroke width and per-corner array are stored before updateShape,
            // and applyBackground runs last to install the base drawable.
            cornerRadius = radius
            this.strokeWidth = strokeWidth
            updateShape(strokeColor, fillColor, gradientColors0, gradientColors1, gradientOrientation)
            updateOverlay(overlayColor)
            updateTintDrawable(tintPressedCurrentColor, tintPressedPreColor)
            applyBackground()
        }
    }

    /**
     * Only writes the delegate's cornerRadius. The per-corner array and the current background are
     * left as they are here.
     */
    fun setRadius(radius: Float) {
        this.shapeDelegate.cornerRadius = radius
    }

    /**
     * Passes the new colour as the fill and keeps the delegate's current stroke colour. fillColor
     * is not updated and the background is not reassigned here.
     */
    fun setSolidColor(pressedColor: Int) {
        ViewBackgroundHelper.updateShapeStatic(
            shapeDelegate,
            shapeDelegate.strokeColor,
            pressedColor
        )
    }

    /**
     * strokeColor is stored first so that updateShapeStatic builds with it, and the existing
     * fillColor is reused to keep the fill.
     */
    fun setStokeColor(pressedColor: Int) {
        shapeDelegate.strokeColor = pressedColor
        ViewBackgroundHelper.updateShapeStatic(
            shapeDelegate,
            shapeDelegate.strokeColor,
            shapeDelegate.fillColor
        )
        // Puts the rebuilt drawable on the view.
        background = shapeDelegate.backgroundDrawable
    }
}
