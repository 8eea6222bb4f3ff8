package smartwatch.bt.sync.notifier.wearos.btframe

import app.common.AppLog

/** Logs the Bluetooth layer's messages; the first part is the tag when there are two. */
fun logd(vararg parts: String) {
    if (parts.size > 1) AppLog.logTagged(parts.drop(1).joinToString(""), parts[0]) else AppLog.logDefault(parts.firstOrNull())
}

/** Logs and keeps the Bluetooth layer's error messages; the first part is the tag when there are two. */
fun loge(vararg parts: String) {
    if (parts.size > 1) AppLog.logAndPersistTagged(parts.drop(1).joinToString(""), parts[0]) else AppLog.logAndPersist(parts.firstOrNull())
}
