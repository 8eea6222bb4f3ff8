/*
 * After the dialog's star animation ends, this listener builds a chain of four 500 ms decelerating
 * animators on the dialog's ripple view and updates star visibility. The first two animators start
 * together. When the second ends, a RippleResetListener clears the ripple and hands the last two
 * on. When the third ends, a RippleCompleteListener clears the ripple and calls
 * HideRippleCallback, which sets the dialog's ratingApplied flag.
 */
package com.android.ratelib.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.rate.RateUsDialog
import app.rate.RippleAlphaUpdater
import app.rate.RippleAnimListener
import app.rate.RippleAnimatorListener
import app.rate.RippleFadeUpdater
import app.rate.RippleRingUpdater

class RippleEndListener(
    val host: RateUsDialog,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val rippleView = host.starRipple
        // If there is no ripple view, no animators are built, but the star visibility loop below
        // still runs.
        if (rippleView != null) {
            val rippleCallback = HideRippleCallback(host)
            val fadeInAnimator = ValueAnimator.ofFloat(0.45F, 0.67F)
            val fadeOutAnimator = ValueAnimator.ofFloat(0.3F, 1.0F)
            val rippleAnim = ValueAnimator.ofFloat(0.45F, 0.67F)
            val rippleAnim2 = ValueAnimator.ofFloat(0.67F, 1.0F)
            fadeInAnimator.duration = 500
            fadeInAnimator.interpolator = DecelerateInterpolator()
            fadeOutAnimator.duration = 500
            fadeOutAnimator.interpolator = DecelerateInterpolator()
            rippleAnim.duration = 500
            rippleAnim.interpolator = DecelerateInterpolator()
            rippleAnim2.duration = 500
            rippleAnim2.interpolator = DecelerateInterpolator()
            fadeInAnimator.addUpdateListener(RippleAnimListener(rippleView, 0))
            fadeOutAnimator.addUpdateListener(RippleAlphaUpdater(rippleView, 0))
            rippleAnim.addUpdateListener(RippleRingUpdater(rippleView, 0))
            rippleAnim2.addUpdateListener(RippleFadeUpdater(rippleView, 0))
            // Each end listener is wrapped in a RippleAnimatorListener before it is attached.
            fadeOutAnimator.addListener(
                RippleAnimatorListener(
                    RippleResetListener(rippleView, rippleAnim, rippleAnim2)
                )
            )
            rippleAnim.addListener(
                RippleAnimatorListener(
                    RippleCompleteListener(rippleView, rippleCallback)
                )
            )
            // Only these two animators start here. rippleAnim and rippleAnim2 wait for
            // fadeOutAnimator's end, when RippleResetListener posts them in a delayed runnable.
            fadeInAnimator.start()
            fadeOutAnimator.start()
        }

        // Every animated star except animStar5 is hidden at once. animStar5 is shown again 500 ms
        // later, which is the same length as each animator's duration.
        for (view in host.animStars) {
            if (view != host.animStar5) {
                view.visibility = View.INVISIBLE
            } else {
                Handler().postDelayed({
                    view.visibility = View.VISIBLE
                }, 500)
            }
        }
    }

    class HideRippleCallback(
        val host: RateUsDialog,
    ) : StarRippleView.RippleEndCallback {
        /**
         * ratingApplied is set to true even when the ripple view is null and there is nothing to
         * hide.
         */
        override fun onRippleEnd() {
            val rippleView = host.starRipple
            rippleView?.visibility = View.GONE
            host.ratingApplied = true
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
