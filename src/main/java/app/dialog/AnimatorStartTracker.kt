package app.dialog

import android.animation.Animator

class AnimatorStartTracker(private val host: IapOffDialog) : AbstractIapDialog.NoOpAnimatorListener() {
    override fun onAnimationStart(animator: Animator) {
        super.onAnimationStart(animator)
        if (!host.animators.contains(animator)) {
            host.animators.add(animator)
        }
    }
}
