package app.dialog

import androidx.lifecycle.lifecycleScope
import app.bluetooth.sync.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the notification access settings; once access is granted while the dialog is still shown, the dialog opens
 * the home screen and closes ([DialogDismissTask]).
 */
class NotificationStatePrimaryAction(private val dialog: PermissionGuideDialog) : () -> Unit {
    override fun invoke() {
        val activity = dialog.activity ?: return
        PermissionUtils.openNotificationSettings(activity)
        dialog.pendingRunnable = DialogDismissTask(dialog)
        dialog.lifecycleScope.launch(Dispatchers.IO) {
            checkBackground(dialog, IsLocationEnabledCheck(dialog))
        }
    }
}
