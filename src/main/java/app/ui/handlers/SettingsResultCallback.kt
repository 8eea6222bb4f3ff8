package app.ui.handlers

import androidx.activity.result.ActivityResult
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/** Back from the location settings: the check list of the guide page is read again. */
class SettingsResultCallback(private val activity: PermissionGuideActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        activity.checkPending = false
        activity.binding?.permissionList?.checkPermissions()
    }
}
