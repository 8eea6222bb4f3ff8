package app.actions

import app.dialog.ReminderInstallDialog
import app.text.decode

object SendNamedCommandAction : Function0<Unit> {
    override fun invoke() {
        ReminderInstallDialog(decode("EG8abhdjdA==")).showAs(decode("Gm4HdBNsBV8KaQZsCWc="))
    }
}
