package app.dialog

import app.bluetooth.sync.PermissionUtils
import app.support.LongCompare

class ResetDialogAction(private val dialog: AskPermissionDialog) : () -> Unit {
	override fun invoke() {
		LongCompare.consume(LongCompare.transform(PermissionUtils.current(), ResetTransform), ResetConsumer)
		dialog.checkAndRequest()
	}
}
