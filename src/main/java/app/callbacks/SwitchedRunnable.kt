package app.callbacks

import app.dialog.IapOffDialog
import app.view.ext.setVisible

/**
 * One delayed action on [target], picked by [kind].
 */
class SwitchedRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The offer card has faded in: its close button shows.
            6 -> (target as IapOffDialog).binding?.ivClose?.setVisible()
        }
    }
}
