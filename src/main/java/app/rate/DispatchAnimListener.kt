/*
 * Drives two unrelated animations from one update listener, and `type` picks which one. Type 0
 * treats `target` as a `RateUsDialog` and scales its fifth animated star. Any other type treats
 * `target` as a `DevicesSearchResultActivity` and resizes its bottom margin view. A wrong target
 * class throws a ClassCastException on the first frame.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View
import app.view.ext.setHeight
import app.databinding.DevicesSearchResultBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity

class DispatchAnimListener(
    private val target: Any?,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // Type 0 expects a float animator such as one from `ofFloat`, because
                // `animatedValue` is cast to Float.
                val dialog = target as RateUsDialog
                if (dialog.animStar5?.visibility != View.VISIBLE) {
                    dialog.animStar5?.visibility = View.VISIBLE
                }
                val scale = animation.animatedValue as Float
                dialog.animStar5?.scaleX = scale
                dialog.animStar5?.scaleY = scale
                dialog.hideStars(animation)
            }
            else -> {
                val activity = target as DevicesSearchResultActivity
                // Non-zero types expect an int animator, because `animatedValue` is cast to Int
                // here.
                val height = animation.animatedValue as Int
                (activity.binding as DevicesSearchResultBinding?)?.bottomMargin?.setHeight(height)
            }
        }
    }
}
