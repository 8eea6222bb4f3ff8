package connector

import bluetooth.relay.BluetoothSocketHandler
import bluetooth.relay.BridgeException

/**
 * Result of opening the Bluetooth socket to the watch.
 */
interface BluetoothConnector {
    fun onConnected(handler: BluetoothSocketHandler)
    fun onConnectionFailed(e: BridgeException)
}
