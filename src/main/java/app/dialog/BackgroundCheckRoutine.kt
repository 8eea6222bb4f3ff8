package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.checkBackground(
    dialog: PermissionGuideDialog,
    hasPermission: () -> Boolean,
) {
    if (!isActive || dialog.pendingRunnable == null) {
        return
    }
    delay(200L)
    while (true) {
        if (hasPermission()) {
            withContext(Dispatchers.Main) {
                dialog.pendingRunnable?.run()
            }
        }
        if (!isActive || dialog.pendingRunnable == null) break
        delay(200L)
    }
}
