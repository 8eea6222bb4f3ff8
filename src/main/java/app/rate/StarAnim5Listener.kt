/*
 * Grows `animStar4` with a float animator, making it visible first. Once the scale passes 1.35 it
 * starts the given animator, and `hideStars` pauses this one after a rating is chosen.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View

class StarAnim5Listener(
    private val dialog: RateUsDialog,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (dialog.animStar4?.visibility != View.VISIBLE) {
            dialog.animStar4?.visibility = View.VISIBLE
        }
        val scale = animation.animatedValue as Float
        dialog.animStar4?.scaleX = scale
        dialog.animStar4?.scaleY = scale
        // Start the next star once this one has grown past its peak scale
        if (scale > 1.35f) {
            // This runs on every frame above 1.35, so `start()` can be called more than once.
            animator.start()
        }
        dialog.hideStars(animation)
    }
}
