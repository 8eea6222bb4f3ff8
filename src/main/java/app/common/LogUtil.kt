package app.common

import androidx.activity.AppHelpers

/** Logs a message; a message marked [persist] is also kept in [LogStore]. */
object LogUtil {
    fun logMessage(message: String, persist: Boolean) {
        if (persist) AppLog.logAndPersistTagged(message, AppLog.defaultTag) else AppHelpers.logMessage(message)
    }
}
