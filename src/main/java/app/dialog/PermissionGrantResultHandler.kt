package app.dialog

import app.bluetooth.sync.PermissionUtils
import app.common.AppLog
import app.common.AppState
import app.common.PrefsWrapper
import util.StringDecoder

class PermissionGrantResultHandler(private val dialog: NotificationPermissionDialog) : (Array<String>) -> Unit {
    override fun invoke(permissions: Array<String>) {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        NotificationPermissionDialog.openAppSettings()
        val ref = AppState.currentActivity
        val activity = ref?.get()
        if (activity != null && PermissionUtils.shouldRequestPermissions(activity, permissions)) {
            PrefsWrapper.putBoolean(
                StringDecoder.decode(""),
                true
            )
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }
}
