/*
 * Grows `animStar3` with a float animator, making it visible first. Once the scale passes 1.35 it
 * starts the given animator, and `hideStars` pauses this one after a rating is chosen.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View

class StarAnim4Listener(
    private val dialog: RateUsDialog,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (dialog.animStar3?.visibility != View.VISIBLE) {
            dialog.animStar3?.visibility = View.VISIBLE
        }
        val value = animation.animatedValue as Float
        dialog.animStar3?.scaleX = value
        dialog.animStar3?.scaleY = value
        // Start the next star once this one has grown past its peak scale
        if (value > 1.35f) {
            // This runs on every frame above 1.35, so `start()` can be called more than once.
            animator.start()
        }
        dialog.hideStars(animation)
    }
}
