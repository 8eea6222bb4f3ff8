/*
 * On each frame, makes animStar2 visible, scales it to the animator's Float value and calls
 * hideStars. Once the scale passes 1.35, it starts the chained animator; for example, a value of
 * 1.4 does so.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View

class SecondStarAnimationListener(
    val owner: RateUsDialog,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!(owner.animStar2?.visibility == View.VISIBLE)) {
            owner.animStar2?.visibility = View.VISIBLE
        }

        val size = animation.animatedValue as Float

        owner.animStar2?.scaleX = size
        owner.animStar2?.scaleY = size

        if (size > 1.35f) {
            animator.start()
        }

        owner.hideStars(animation)
    }
}
