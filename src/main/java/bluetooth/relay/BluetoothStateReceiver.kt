package bluetooth.relay

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import scan.BluetoothCallbacks
import callback.BluetoothConnector
import util.StringDecoder.decode

@SuppressLint("MissingPermission")
class BluetoothStateReceiver : BroadcastReceiver() {
    var pairListener: BluetoothConnector? = null
    var pairListenerExtra: BluetoothConnector? = null
    var connectionListener: BluetoothCallbacks? = null

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val device = intent.getParcelableExtra<BluetoothDevice>(decode(""))

        when (action) {
            decode("") -> {
                connectionListener?.onScanFinished()
            }

            decode("") -> {
                connectionListener?.onDeviceFound(device)
            }

            decode("") -> {
                val state = intent.getIntExtra(decode(""), -1)
                if (state == BluetoothAdapter.STATE_OFF) {
                    pairListener?.onPairState(FrameConstants.STATE_DISCONNECTED, device)
                    pairListenerExtra?.onPairState(FrameConstants.STATE_DISCONNECTED, device)
                }
            }

            decode("") -> {
                decode("")
                decode("")
                device.toString()
            }

            decode("") -> {
                decode("")
                decode("")
                device.toString()
                pairListener?.onPairState(FrameConstants.STATE_DISCONNECTED, device)
                pairListenerExtra?.onPairState(FrameConstants.STATE_DISCONNECTED, device)
            }

            decode("") -> {
                device!!.bondState
            }

            decode("") -> {
                connectionListener?.onStart()
            }
        }
    }
}
