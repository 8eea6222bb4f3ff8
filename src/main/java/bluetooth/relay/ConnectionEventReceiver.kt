package bluetooth.relay

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import callback.EventListener
import app.common.AppLog
import util.StringDecoder.decode
import app.bluetooth.sync.StateCallback

class ConnectionEventReceiver(
    listener: StateCallback?,
) : BroadcastReceiver() {
    var listener: EventListener? = listener

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            decode("") -> {
                intent?.getIntExtra(decode(""), 0)
                AppLog.enabled
                decode("")
                decode("")
                listener?.onDisconnected()
            }

            decode("") -> {
                val state = intent?.getIntExtra(decode(""), -1)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        listener?.onBluetoothOn()
                        AppLog.enabled
                        decode("")
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        listener?.onBluetoothOff()
                        AppLog.enabled
                        decode("")
                    }
                }
            }
        }
    }
}
