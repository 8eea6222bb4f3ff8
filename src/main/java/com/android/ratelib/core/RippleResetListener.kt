/*
 * When its animation ends, this listener sets both ripple progress values to zero so the view
 * draws nothing. It then posts a DelayedRunnable, built from the two animators it was given, to
 * run on the view after 300 ms.
 */
package com.android.ratelib.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.tasks.DelayedRunnable

class RippleResetListener(
    val rippleView: StarRippleView,
    val fadeInAnimator: ValueAnimator,
    val fadeOutAnimator: ValueAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        rippleView.primaryProgress = 0f
        rippleView.secondaryProgress = 0f
        rippleView.invalidate()
        rippleView.postDelayed(DelayedRunnable(7, fadeInAnimator, fadeOutAnimator), 300L)
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
    }
}
