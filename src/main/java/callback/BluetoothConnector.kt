package callback

import android.bluetooth.BluetoothDevice

/** Told when the watch's pairing state changes: FrameConstants.STATE_CONNECTED or STATE_DISCONNECTED. */
interface BluetoothConnector {
    fun onPairState(state: Int, device: BluetoothDevice?)
}
