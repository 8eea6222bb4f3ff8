package app.dialog

import android.animation.Animator
import app.dialog.NoOpAnimatorListener

class AnimationEndListener(
    private val owner: PurchaseFlowLauncher,
) : NoOpAnimatorListener() {

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        owner.showStep(2)
    }
}
