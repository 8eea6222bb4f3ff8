package app.ui.handlers

import app.bluetooth.sync.PermissionUtils
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/** Run when the guide comes back from the notification settings: once access is on, the guide ends. */
class NotificationListenerEnabledAction(private val activity: PermissionGuideActivity) : Runnable {
    override fun run() {
        if (PermissionUtils.isNotificationListenerEnabled(activity)) {
            PermissionGuideFinisher(activity).run()
        }
    }
}
