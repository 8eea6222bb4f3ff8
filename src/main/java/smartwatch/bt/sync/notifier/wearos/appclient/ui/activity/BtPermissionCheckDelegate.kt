package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.bluetooth.sync.PermissionUtils
import app.ui.handlers.PermissionPageAdvancer
import app.ui.handlers.PermissionsGrantedAction

/**
 * The permission page's check, once the page shows again after the guide was made anew while the location settings
 * were open (their answer went with the old screen): the permissions are asked for as the page's button asks for
 * them; granted or not, the guide steps on.
 */
class BtPermissionCheckDelegate : (PermissionGuideActivity) -> Unit {
    override fun invoke(activity: PermissionGuideActivity) {
        activity.permissionChecker?.requestPermissions(
            PermissionUtils.getRequiredPermissions(),
            PermissionsGrantedAction(activity),
            PermissionPageAdvancer(activity)
        )
    }
}
