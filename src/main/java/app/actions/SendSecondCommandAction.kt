package app.actions

import app.dialog.ResultDialogFragment
import app.text.decode

object SendSecondCommandAction : Function0<Unit> {
    override fun invoke() {
        ResultDialogFragment(1).showAs(decode("EncVaxdPIkQCZw=="))
    }
}
