package app.tasks2

import android.view.View
import app.dialog.IapOffDialog
import app.view.ext.setVisible

/**
 * One delayed action, picked by [kind], on [host] and [view].
 */
class DispatchRunnable(private val kind: Int, private val host: Any, private val view: View) : Runnable {
    override fun run() {
        when (kind) {
            // The offer intro's first line has scaled in: the gift lines below it show.
            11 -> (host as IapOffDialog).binding?.apply {
                tvHaveAGift.setVisible()
                tvNewComer.setVisible()
                tvSpecialOffer.setVisible()
            }
        }
    }
}
