package ui.background

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

class ViewBackgroundHelper(val view: View) {

    var cornerRadius = 0f
    var cornerRadii: FloatArray? = null
    var strokeWidth = 0

    var fillColor = 0
    var strokeColor = 0

    var backgroundDrawable: Drawable? = null
    var tintDrawable: Drawable? = null
    var overlayDrawable: Drawable? = null

    fun createShapeDrawable(
        existing: Drawable?,
        stroke: Int,
        solid: Int,
        gradientStart: Int,
        gradientEnd: Int,
        orientation: Int
    ): Drawable? {

        if (solid == 0 && stroke == 0 && gradientStart == 0 && gradientEnd == 0) {
            return existing
        }

        val drawable = existing as? GradientDrawable ?: GradientDrawable()

        if (cornerRadius > 0f) {
            drawable.cornerRadius = cornerRadius
        } else if (cornerRadii != null && cornerRadii!!.size == 8) {
            drawable.cornerRadii = cornerRadii
        }

        if (gradientStart == 0 && gradientEnd == 0) {
            drawable.setColor(if (solid == 0) fillColor else solid)
        } else {
            drawable.colors = intArrayOf(gradientStart, gradientEnd)
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.orientation = if (orientation == 0)
                GradientDrawable.Orientation.LEFT_RIGHT
            else
                GradientDrawable.Orientation.TOP_BOTTOM
        }

        drawable.setStroke(strokeWidth, if (stroke == 0) strokeColor else stroke)
        return drawable
    }

    fun updateShape(
        stroke: Int,
        solid: Int,
        gradientStart: Int,
        gradientEnd: Int,
        orientation: Int
    ) {
        strokeColor = stroke
        fillColor = solid

        backgroundDrawable = createShapeDrawable(
            backgroundDrawable,
            stroke,
            solid,
            gradientStart,
            gradientEnd,
            orientation
        )
    }

    fun applyBackground() {
        backgroundDrawable?.let {
            backgroundDrawable = it
            view.background = it
        }
    }

    fun updateOverlay(color: Int) {
        overlayDrawable = createShapeDrawable(overlayDrawable, 0, color, 0, 0, 0)
    }

    fun updateTintDrawable(stroke: Int, solid: Int) {
        tintDrawable = createShapeDrawable(tintDrawable, stroke, solid, 0, 0, 0)
    }

    fun applyTintDrawable() {
        tintDrawable?.let {
            tintDrawable = it
            view.background = it
        }
    }

    companion object {

        @JvmStatic
        fun buildShapeDrawable(
            helper: ViewBackgroundHelper,
            existing: Drawable?,
            stroke: Int,
            solid: Int
        ): Drawable? = helper.createShapeDrawable(existing, stroke, solid, 0, 0, 0)

        @JvmStatic
        fun updateShapeStatic(
            helper: ViewBackgroundHelper,
            stroke: Int,
            solid: Int
        ) = helper.updateShape(stroke, solid, 0, 0, 0)
    }
}
