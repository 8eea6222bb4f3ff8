package app.dialog

import app.common.AppLog
import util.StringDecoder

class DialogDismissAction(private val dialog: NotificationPermissionDialog) : () -> Unit {
    override fun invoke() {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        NotificationPermissionDialog.openAppSettings()
    }
}
