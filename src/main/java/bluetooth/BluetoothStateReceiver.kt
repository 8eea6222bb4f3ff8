package bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import state.BluetoothStateListener

/** The watch's receiver of the adapter's broadcasts: tells [listener] when Bluetooth turns on or off. */
class BluetoothStateReceiver(var listener: BluetoothStateListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> listener?.onStateChanged(true)
                BluetoothAdapter.STATE_OFF -> listener?.onStateChanged(false)
            }
        }
    }
}
