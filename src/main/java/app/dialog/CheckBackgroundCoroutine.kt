package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls every 200 ms while the dialog still holds a pending task and runs it on the main thread once the check passes.
suspend fun CoroutineScope.checkBackground(dialog: NotificationPermissionDialog, backgroundCheck: () -> Boolean) {
    while (isActive && dialog.pendingTask != null) {
        delay(200)
        if (backgroundCheck()) {
            withContext(Dispatchers.Main) { dialog.pendingTask?.run() }
        }
    }
}
