package app.rate

import android.animation.Animator

/**
 * Passes every animator event on to [listener].
 */
class RippleAnimatorListener(private val listener: Animator.AnimatorListener) :
    Animator.AnimatorListener by listener
