package animation

import android.animation.ValueAnimator
import app.dialog.IapOffDialog

/**
 * Follows an animation's progress on [target], in the way picked by [kind].
 */
class SwitchedUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // The offer intro's discount fades in as its animation plays.
            2 -> (target as IapOffDialog).binding?.apply {
                tvOff.alpha = animator.animatedFraction
                tvPercentSyb.alpha = animator.animatedFraction
                tvOffSyb.alpha = animator.animatedFraction
            }
        }
    }
}
