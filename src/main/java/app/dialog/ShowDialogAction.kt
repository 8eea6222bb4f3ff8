package app.dialog

import app.analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

class ShowDialogAction(private val dialog: AskPermissionDialog) : () -> Unit {
	override fun invoke() {
		AnalyticsLogger.log("HW8AaRRpCmEaaQhuOWEca1ZfX28=", Logger, StringDecoder.decode(""))
		dialog.dismissSafely()
		val newDialog = AskPermissionDialog(UiState.Ready)
		newDialog.show(dialog.parentFragmentManager, StringDecoder.decode(""))
	}
}
