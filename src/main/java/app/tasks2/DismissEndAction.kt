package app.tasks2

import android.view.View
import app.dialog.SurveyDialog

/**
 * Runs when the check box of a survey option has shrunk away: toggles the option, grows the box back in its new
 * state and updates the dialog's buttons. [action] is the caller's action code.
 */
class DismissEndAction(
    val action: Int,
    val option: SurveyDialog.SurveyOption,
    val view: View,
    val dialog: SurveyDialog
) : Runnable {
    override fun run() {
        option.selected = !option.selected
        view.isSelected = option.selected
        view.animate().scaleX(1f).scaleY(1f).setDuration(150)
        dialog.updateButtons()
    }
}
