package app.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.result.ActivityResultBridge

/** Opens the app's system settings, where denied permissions can be granted; on return [ResultCallback] goes on. */
class DoneStatePrimaryAction(private val dialog: PermissionGuideDialog) : () -> Unit {
    override fun invoke() {
        val context = dialog.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        ActivityResultBridge.launch(dialog.permissionBridge, intent, ResultCallback(dialog))
    }
}
