package app.dialog

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bluetooth.sync.PermissionUtils
import app.view.ext.postDelayedCancelable

class PermissionResultCallback(private val dialog: PermissionGuideDialog) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (PermissionUtils.isLocationEnabled(dialog.context)) {
            if (dialog.binding?.checkList?.locationItem?.visibility == 8) {
                dialog.binding?.checkList?.setDeviceItemChecked(true)
                dialog.binding?.checkList?.postDelayedCancelable(800L) { dialog.retry() }
                return
            }
            dialog.binding?.checkList?.setDeviceItemChecked(true)
            dialog.binding?.statusText?.setText(R.string.permission_list_item_monitor_status)
            dialog.primaryAction = PermissionRequestAction(dialog, dialog.permissionState)
        }
    }
}
