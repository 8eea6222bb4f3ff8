package app.actions

import app.dialog.TextIntroductionDialog
import app.text.decode

object SendSimpleCommandAction : Function0<Unit> {
    override fun invoke() {
        TextIntroductionDialog().showAs(decode("B2UMdC1pB3QcbwN1BXQGb24="))
    }
}
