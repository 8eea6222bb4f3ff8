package app.ui.handlers

import app.bluetooth.sync.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/**
 * Polls every 200ms while the scope is active and a pending action is set.
 * Whenever the notification listener is enabled, the pending action is run
 * on the Main dispatcher.
 */
internal suspend fun CoroutineScope.checkNLBackground(activity: PermissionGuideActivity) {
    if (!isActive) return
    if (activity.pendingAction == null) return
    delay(200L)
    while (true) {
        if (PermissionUtils.isNotificationListenerEnabled(activity)) {
            withContext(Dispatchers.Main) {
                activity.pendingAction?.run()
            }
        }
        if (!isActive || activity.pendingAction == null) return
        delay(200L)
    }
}
