package app.dialog

import android.view.View
import app.tasks2.DismissEndAction

class AnimateDismissClickListener(
    private val view: View,
    private val option: SurveyDialog.SurveyOption,
    private val dialog: SurveyDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(150).withEndAction(
            DismissEndAction(4, option, view, dialog)
        )
    }
}
