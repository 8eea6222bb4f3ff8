/*
 * Mirrors the pause and resume of one animator onto the splash activity's left and right
 * animators. Pausing is skipped while keepRunning is true, but resume always resumes both.
 */
package app.ui.handlers

import android.animation.Animator
import app.core.DebugTrace
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashFullLoadActivity
import util.StringDecoder

class SplashAnimationPauseListener(
    private val activity: SplashFullLoadActivity
) : Animator.AnimatorPauseListener {

    override fun onAnimationPause(animator: Animator) {
        if (!activity.keepRunning) {
            activity.leftAnimator?.pause()
            activity.rightAnimator?.pause()
        }
        // The log runs whether or not the animators were paused, and it includes the left
        // animator's description.
        DebugTrace.logEvent(
            StringDecoder.decode("IHAYYQFoL3UCbCtvB2QuYxNpR2lGeX9vGkELaR5hAGkcbiRhB3MMOhhhPQ==") +
                    activity.leftAnimator
        )
    }

    override fun onAnimationResume(animator: Animator) {
        activity.leftAnimator?.resume()
        activity.rightAnimator?.resume()
    }
}
