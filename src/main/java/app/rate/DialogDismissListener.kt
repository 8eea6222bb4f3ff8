/*
 * Forwards any dismissal of the attached dialog to the owner RateUsDialog's logic.onDismissed().
 */
package app.rate

import android.content.DialogInterface

class DialogDismissListener(val owner: RateUsDialog) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        owner.logic.onDismissed()
    }
}
