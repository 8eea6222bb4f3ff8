package bluetooth.relay

import android.bluetooth.BluetoothSocket
import callback.MessageListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

/**
 * One side of the watch's socket: [kind] 0 reads frames and hands each message to [listener];
 * [kind] 1 writes the frames put in [queue] and tells [listener] of each one written.
 */
class SocketWorker(private val socket: BluetoothSocket?, private val kind: Int) : Runnable {
    val queue = LinkedBlockingQueue<ByteArray>()

    @Volatile
    var listener: MessageListener? = null

    @Volatile
    private var running = true

    override fun run() {
        if (kind == 0) read() else write()
    }

    fun stop() {
        running = false
    }

    fun fail(e: Exception) {
        listener?.onError(e)
    }

    private fun write() {
        try {
            val output = socket?.outputStream ?: return
            while (running) {
                val frame = queue.take()
                output.write(frame)
                output.flush()
                listener?.onMessage(null)
            }
        } catch (e: InterruptedException) {
            // Stopped while waiting for a frame.
        } catch (e: IOException) {
            if (running) fail(e)
        }
    }

    private fun read() {
        val prefix = FrameConstants.prefixBytes
        val suffix = FrameConstants.suffixBytes
        val pending = ByteArrayOutputStream()
        val chunk = ByteArray(4096)
        try {
            val input = socket?.inputStream ?: return
            while (running) {
                val n = input.read(chunk)
                if (n < 0) break
                pending.write(chunk, 0, n)
                var data = pending.toByteArray()
                while (true) {
                    val start = indexOf(data, prefix, 0)
                    if (start < 0) break
                    val end = indexOf(data, suffix, start + prefix.size)
                    if (end < 0) break
                    listener?.onMessage(String(data, start + prefix.size, end - start - prefix.size, Charsets.UTF_8))
                    data = data.copyOfRange(end + suffix.size, data.size)
                }
                pending.reset()
                pending.write(data)
            }
        } catch (e: IOException) {
            if (running) fail(e)
        }
    }

    private fun indexOf(data: ByteArray, part: ByteArray, from: Int): Int {
        for (i in from..data.size - part.size) {
            if ((part.indices).all { data[i + it] == part[it] }) return i
        }
        return -1
    }
}
