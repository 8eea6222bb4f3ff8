package app.dialog

import app.bluetooth.sync.PermissionUtils

class IsLocationEnabledCheck(private val fragment: PermissionGuideDialog) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.isViewReady() && PermissionUtils.isNotificationListenerEnabled(fragment.requireActivity())
    }
}
