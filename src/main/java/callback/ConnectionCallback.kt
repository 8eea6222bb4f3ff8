package callback

import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean

/** Told of each message read from the watch's link, by its code, and of a read error. */
interface ConnectionCallback {
    fun onReset()

    fun onStatusChanged(status: Int)

    fun onAck()

    fun onAppConfig(bean: AppConfigReceivedBean)

    fun onDisconnectRequested()

    fun onListReceived(list: List<String>)

    fun onNotification(bean: NotificationReceivedBean)

    fun onResource(key: String, text: String?, type: Int, bytes: ByteArray?)

    fun onNotificationRemoved(key: String)

    fun onNotificationCleared(key: String)

    fun onReplyRequested(key: String)

    fun onError(e: Exception?)
}
