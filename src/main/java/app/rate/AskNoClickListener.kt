/*
 * Handles a dismiss-style click. Code 0 is the rate dialog's No button, which logs the click, runs
 * onNotOkCallback and dismisses. Every other code treats the owner as a BottomStyleDialog.
 */
package app.rate

import android.view.View
import app.common.Logger
import app.dialog.BottomStyleDialog

class AskNoClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as RateAndFeedbackDialog
                Logger.logJoined("ask", "ask_no_click", dialog.eventLabel)
                dialog.onNotOkCallback?.invoke()
                dialog.dismiss()
                return
            }
            else -> {
                val dialog = owner as BottomStyleDialog
                dialog.onClose?.invoke()
                // onClose has already run by this point, so a non-cancelable dialog reports
                // closing but stays open.
                if (dialog.cancelable) {
                    dialog.close()
                }
            }
        }
    }
}
