package transport

import android.os.Handler
import android.os.Looper
import bluetooth.relay.BluetoothSocketHandler
import callback.MessageListener

/** Tells [callback] on the main thread whether a frame written to [connection] went out. */
class SendCallback(
    val connection: BluetoothSocketHandler,
    private val callback: (Boolean, Exception?) -> Unit
) : MessageListener {

    private val main = Handler(Looper.getMainLooper())

    override fun onMessage(s: String?) {
        main.post { callback(true, null) }
    }

    override fun onError(e: Exception?) {
        main.post { callback(false, e) }
    }
}
