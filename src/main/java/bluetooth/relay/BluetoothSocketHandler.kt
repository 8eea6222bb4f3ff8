package bluetooth.relay

import android.bluetooth.BluetoothSocket
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import callback.MessageListener
import org.json.JSONObject
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationSendBean
import util.StringDecoder.decode
import hashing.HashUtil
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BluetoothSocketHandler(val socket: BluetoothSocket?) {

    val executor: ExecutorService = Executors.newFixedThreadPool(2)
    val reader = SocketWorker(socket, 0)
    val writer = SocketWorker(socket, 1)

    init {
        executor.execute(writer)
        executor.execute(reader)
    }

    @Synchronized
    fun close() {
        writer.stop()
        reader.stop()
        executor.shutdownNow()
        runCatching { socket?.close() }
            .onFailure {
                it.printStackTrace()
                runCatching { socket?.close() }
            }
    }

    fun sendDisconnect() {
        val json = JSONObject().apply { put(decode(""), -1004) }
        writeFrame(json.toString().toByteArray(Charsets.UTF_8), null)
    }

    fun sendNotification(bean: NotificationSendBean, isPairing: Boolean, listener: MessageListener?) {
        decode("")
        if (bean.title.isNullOrEmpty() && bean.text.isNullOrEmpty()) return

        val json = JSONObject().apply {
            put(decode(""), 1000)
            put(decode(""), bean.packName)
            put(decode(""), bean.appName)
            put(decode(""), bean.title)
            put(decode(""), bean.subTitle)
            put(decode(""), bean.text)
            put(decode(""), bean.appIconStr)
            put(decode(""), bean.avatarStr)
            put(decode(""), bean.isMute)
            put(decode(""), isPairing)
            put(decode(""), bean.isSupportReply)
            put(decode(""), bean.chatKey)
        }
        writeFrame(json.toString().toByteArray(Charsets.UTF_8), listener)
    }

    fun writeFrame(bs: ByteArray, listener: MessageListener?) {
        if (bs.isEmpty()) return
        val buffer = ByteBuffer.allocate(
            bs.size + FrameConstants.prefixBytes.size + FrameConstants.suffixBytes.size
        )
        buffer.put(FrameConstants.prefixBytes)
        buffer.put(bs)
        buffer.put(FrameConstants.suffixBytes)

        val payload = buffer.array()

        writer.listener = listener
        synchronized(writer) {
            try {
                writer.queue.put(payload)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                writer.fail(e)
            }
        }
    }

    companion object {
        val bitmapCache = HashMap<String, Bitmap>()
    }

    object IconDecoder {
        fun decodeBitmap(s: String?): Bitmap? {
            if (s.isNullOrEmpty()) return null
            val key = HashUtil.hash(s)
            val cached = bitmapCache[key]
            if (cached != null) return cached
            val result = runCatching {
                val bs = Base64.decode(s, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bs, 0, bs.size)
            }
            return result.getOrNull()?.also { bitmapCache[key] = it }
        }
    }
}
