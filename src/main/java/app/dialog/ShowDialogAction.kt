package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

class ShowDialogAction(private val dialog: PermissionGuideDialog) : () -> Unit {
	override fun invoke() {
		AnalyticsLogger.log("HW8AaRRpCmEaaQhuOWEca1ZfX28=", Logger, StringDecoder.decode(""))
		dialog.dismissSafely()
		val newDialog = PermissionGuideDialog(UiState.Ready)
		newDialog.show(dialog.parentFragmentManager, StringDecoder.decode(""))
	}
}
