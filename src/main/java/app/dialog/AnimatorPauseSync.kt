package app.dialog

import android.animation.Animator
import app.common.AppLog
import util.StringDecoder

class AnimatorPauseSync(private val host: IapOffDialog) : Animator.AnimatorPauseListener {
    override fun onAnimationPause(animator: Animator) {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        var i = 0
        val length = host.animators.size
        while (i < length) {
            host.animators[i].pause()
            i++
        }
    }

    override fun onAnimationResume(animator: Animator) {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        val iterator = host.animators.iterator()
        while (iterator.hasNext()) {
            iterator.next().resume()
        }
    }
}
