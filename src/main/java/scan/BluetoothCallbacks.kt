package scan

import android.bluetooth.BluetoothDevice

/**
 * Discovery events reported while scanning for Bluetooth devices.
 */
interface BluetoothCallbacks {
    fun onStart()
    fun onDeviceFound(device: BluetoothDevice?)
    fun onScanFinished()
    fun onScanStopped()
}
