package bluetooth.relay

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Base64
import callback.ConnectionCallback
import callback.MessageListener
import app.common.AppLog
import org.json.JSONObject
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import util.StringDecoder.decode
import app.bluetooth.sync.BluetoothSyncListener

class MessageParser(
    listener: BluetoothSyncListener,
) : MessageListener {

    val callback: ConnectionCallback = listener

    override fun onMessage(s: String?) {
        decode("")
        AppLog.enabled
        AppLog.logDefault(decode("") + s)

        if (s == null || !s.startsWith(decode(""), false) || !s.endsWith(decode(""), false)) return

        val result = runCatching { JSONObject(s) }
        result.onSuccess { json ->
            when (json.optInt(decode(""))) {
                -1000 -> callback.onReset()
                -1001 -> callback.onStatusChanged(json.optInt(decode("")))
                -1002 -> {
                    json.optString(decode(""))
                    callback.onAck()
                }
                -1003 -> {
                    val bean = AppConfigReceivedBean(
                        json.optString(decode("")),
                        json.optString(decode("")),
                        json.optInt(decode("")),
                        json.optString(decode("")),
                        json.optString(decode("")),
                    )
                    callback.onAppConfig(bean)
                }
                -1004 -> callback.onDisconnectRequested()
                -1005 -> {
                    val array = json.optString(decode("")).split(decode(""))
                    callback.onListReceived(array)
                }
                1000 -> {
                    val packName = json.optString(decode(""))
                    val appName = json.optString(decode(""))
                    val title = json.optString(decode(""))
                    val subTitle = json.optString(decode(""))
                    val text = json.optString(decode(""))
                    val cache = BluetoothSocketHandler.bitmapCache
                    val icon: Bitmap? = BluetoothSocketHandler.IconDecoder.decodeBitmap(json.optString(decode("")))
                    val avatar: Bitmap? = BluetoothSocketHandler.IconDecoder.decodeBitmap(json.optString(decode("")))
                    val cleared = json.optBoolean(decode(""))
                    val bonded = json.optBoolean(decode(""))
                    val replyable = json.optBoolean(decode(""))
                    val chatKey = json.optString(decode(""))
                    val id = chatKey + "_" + SystemClock.elapsedRealtimeNanos()
                    val received = NotificationReceivedBean(
                        id = id,
                        packName = packName,
                        appName = appName,
                        title = title,
                        subTitle = subTitle,
                        text = text,
                        appIcon = icon,
                        avatar = avatar,
                        isSupportReply = replyable,
                        isMute = cleared,
                        time = SystemClock.elapsedRealtime(),
                        isTest = bonded,
                        chatKey = chatKey,
                    )
                    callback.onNotification(received)
                }
                1001 -> {
                    val key = json.optString(decode(""))
                    val type = json.optInt(decode(""))
                    if (type == 0) {
                        val text = json.optString(decode(""))
                        callback.onResource(key, text, type, null)
                    } else {
                        runCatching {
                            val bytes = Base64.decode(json.optString(decode("")), Base64.DEFAULT)
                            callback.onResource(key, null, type, bytes)
                        }.onFailure {
                            it.printStackTrace()
                            AppLog.enabled
                            decode("")
                            it.message
                        }
                    }
                }
                1002 -> {
                    val key = json.optString(decode(""))
                    callback.onNotificationRemoved(key)
                }
                1003 -> {
                    val key = json.optString(decode(""))
                    callback.onNotificationCleared(key)
                }
                1004 -> {
                    val key = json.optString(decode(""))
                    callback.onReplyRequested(key)
                }
            }
        }
        result.exceptionOrNull()
    }

    override fun onError(e: Exception?) {
        callback.onError(e)
    }
}
