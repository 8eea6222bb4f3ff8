/*
 * Handles the thanks-state OK button. Code 0 dismisses the RateAndFeedbackDialog and then runs its
 * onOkCallback; any other code does nothing.
 */
package app.rate

import android.view.View

class RateOkClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as RateAndFeedbackDialog
                dialog.dismiss()
                if (null != dialog.onOkCallback) {
                    dialog.onOkCallback!!.invoke()
                }
                return
            }
        }
    }
}
