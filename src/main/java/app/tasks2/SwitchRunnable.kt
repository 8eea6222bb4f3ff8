package app.tasks2

import android.animation.ValueAnimator
import app.rate.DispatchAnimListener
import app.rate.RateUsDialog
import app.rate.SecondStarAnimationListener
import app.rate.StarAnim4Listener
import app.rate.StarAnim5Listener
import app.rate.StarAnimationListener

/**
 * Runs one delayed action on [target], picked by [actionId].
 */
class SwitchRunnable(private val target: Any, private val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            // Starts the rate dialog's star wave: each animated star grows and shrinks once, and
            // its listener starts the next star's animator once the scale passes 1.35.
            8 -> {
                val dialog = target as RateUsDialog
                val anims = List(5) { ValueAnimator.ofFloat(1.0f, 1.5f, 1.0f).setDuration(400) }
                anims[0].addUpdateListener(StarAnimationListener(dialog, anims[1]))
                anims[1].addUpdateListener(SecondStarAnimationListener(dialog, anims[2]))
                anims[2].addUpdateListener(StarAnim4Listener(dialog, anims[3]))
                anims[3].addUpdateListener(StarAnim5Listener(dialog, anims[4]))
                anims[4].addUpdateListener(DispatchAnimListener(dialog, 0))
                anims[0].start()
            }
        }
    }
}
