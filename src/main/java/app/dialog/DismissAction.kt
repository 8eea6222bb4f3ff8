package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

class DismissAction(private val dialog: PermissionGuideDialog) : () -> Unit {
	override fun invoke() {
		AnalyticsLogger.log("HW8AaRRpCmEaaQhuOWEca1VfX28=", Logger, StringDecoder.decode(""))
		dialog.dismissSafely()
	}
}
