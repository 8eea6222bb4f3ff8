package app.actions

import app.dialog.ResultDialogFragment
import app.text.decode

object SendFirstCommandAction : Function0<Unit> {
    override fun invoke() {
        ResultDialogFragment(0).showAs(decode("EncVaxdPIkQCZw=="))
    }
}
