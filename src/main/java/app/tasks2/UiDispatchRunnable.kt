package app.tasks2

import android.view.ViewPropertyAnimator

/**
 * One action run on the UI thread when an animation ends, picked by [kind].
 */
class UiDispatchRunnable(
    private val kind: Int,
    private val action: (ViewPropertyAnimator) -> Unit,
    private val animator: ViewPropertyAnimator
) : Runnable {
    override fun run() {
        when (kind) {
            // The next step of a chained animation, given the animator that has ended.
            8 -> action(animator)
        }
    }
}
