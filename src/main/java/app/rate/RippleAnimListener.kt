/*
 * Forwards one animator's values to a view, and `mode` picks how. Mode 0 feeds float progress to a
 * `StarRippleView` and redraws it. Other modes set an image view's width from int values.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.android.ratelib.core.StarRippleView
import app.view.ext.setWidth

class RippleAnimListener(
    private val target: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val view = target as StarRippleView
                view.primaryProgress = animation.animatedValue as Float
                // `invalidate()` is needed so the new progress is drawn on the next frame.
                view.invalidate()
                view.resetAnimation(animation)
            }
            else -> {
                val imageView = target as AppCompatImageView
                imageView.setWidth(animation.animatedValue as Int)
            }
        }
    }
}
