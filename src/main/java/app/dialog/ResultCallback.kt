package app.dialog

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bluetooth.sync.PermissionUtils

class ResultCallback(private val dialog: PermissionGuideDialog) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val context = dialog.requireContext()
        if (PermissionUtils.isEnvironmentReady(context)) {
            dialog.checkAndRequest()
        }
    }
}
