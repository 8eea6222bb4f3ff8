package app.common

import androidx.activity.p_2

/** Logs a message; a message marked [persist] is also kept in [LogStore]. */
object LogUtil {
    fun logMessage(message: String, persist: Boolean) {
        if (persist) AppLog.logAndPersistTagged(message, AppLog.defaultTag) else p_2.logMessage(message)
    }
}
