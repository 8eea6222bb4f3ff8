package app.dialog

import android.animation.Animator
import app.common.AppLog
import util.StringDecoder

class AnimatorEndListener(private val host: IapOffDialog) : AbstractIapDialog.NoOpAnimatorListener() {
    override fun onAnimationEnd(animator: Animator, isManual: Boolean) {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        host.showStage(1)
    }

    override fun onAnimationCancel(animator: Animator) {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        super.onAnimationCancel(animator)
    }
}
