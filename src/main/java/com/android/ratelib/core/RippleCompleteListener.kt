/*
 * When its animation ends, this listener sets both ripple progress values to zero, redraws the
 * view and runs the hide callback. Only after that does it mark the ripple animation finished.
 */
package com.android.ratelib.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RippleCompleteListener(
    val rippleView: StarRippleView,
    val callback: RippleEndListener.HideRippleCallback,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        rippleView.primaryProgress = 0f
        rippleView.secondaryProgress = 0f
        rippleView.invalidate()
        callback.onRippleEnd()
        rippleView.animationFinished = true
    }
}
