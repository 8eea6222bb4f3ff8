package app.tasks2

import android.view.View

/**
 * Runs one deferred action on [target], picked by [actionId].
 */
class ActionRunnable(private val target: Any, private val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            // Hides the rate dialog's guide image.
            5 -> (target as View).visibility = View.INVISIBLE
        }
    }
}
