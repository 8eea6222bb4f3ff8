/*
 * Does the same work as SecondStarAnimationListener but for animStar1. Each frame shows and scales
 * the star and calls hideStars, and the chained animator starts once the scale passes 1.35.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View

class StarAnimationListener(
    val owner: RateUsDialog,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!(owner.animStar1?.visibility == View.VISIBLE)) {
            owner.animStar1?.visibility = View.VISIBLE
        }
        val size = animation.animatedValue as Float

        owner.animStar1?.scaleX = size
        owner.animStar1?.scaleY = size

        if (size > 1.35f) {
            animator.start()
        }

        owner.hideStars(animation)
    }
}
