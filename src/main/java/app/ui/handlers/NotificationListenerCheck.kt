package app.ui.handlers

import android.content.Intent
import app.bluetooth.sync.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/**
 * While the notification access settings are open, checks once a second (for up to a minute)
 * whether access was given, and then brings the guide back to the front.
 */
suspend fun checkNLBackground(activity: PermissionGuideActivity) {
    repeat(60) {
        if (activity.isFinishing) return
        if (PermissionUtils.isNotificationListenerEnabled(activity)) {
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(activity, PermissionGuideActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                )
            }
            return
        }
        delay(1000L)
    }
}
