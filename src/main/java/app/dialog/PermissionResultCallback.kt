package app.dialog

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bluetooth.sync.PermissionUtils
import app.view.ext.postDelayedCancelable
import wearos.smart.watch.bt.sync.notifier.R

class PermissionResultCallback(private val dialog: PermissionGuideDialog) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (PermissionUtils.isLocationEnabled(dialog.context)) {
            if (dialog.binding?.permissionList?.locationItem?.visibility == 8) {
                dialog.binding?.permissionList?.deviceItem?.isChecked = true
                dialog.binding?.permissionList?.postDelayedCancelable(800L) { dialog.dismissSafely() }
                return
            }
            dialog.binding?.permissionList?.deviceItem?.isChecked = true
            dialog.binding?.permissionList?.locationItem?.setText(R.string.permission_list_item_monitor_status)
            dialog.primaryAction = PermissionRequestAction(dialog, dialog.permissionState)
        }
    }
}
