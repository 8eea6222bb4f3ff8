package smartwatch.bt.sync.notifier.wearos.btframe

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import bluetooth.relay.BluetoothStateReceiver
import scan.BluetoothCallbacks

/** The phone's Bluetooth side: the adapter in use and the look of its foreground notification. */
@SuppressLint("MissingPermission")
class BluetoothController private constructor() {
    var application: Application? = null
    var bluetoothAdapter: BluetoothAdapter? = null

    /** Small icon of the foreground notification. */
    var iconResId = 0

    /** Layout of the foreground notification's content. */
    var layoutResId = 0

    /** Receives the adapter's and the devices' broadcasts once [registerActions] has run. */
    val stateReceiver = BluetoothStateReceiver()

    /** The watch app's receiver of the adapter's state; HostActivity registers it once. */
    var watchStateReceiver: bluetooth.BluetoothStateReceiver? = null
    private var actionsRegistered = false

    /** Told of the discovery's progress. */
    var listener: BluetoothCallbacks?
        get() = stateReceiver.connectionListener
        set(value) {
            stateReceiver.connectionListener = value
        }

    /** Ends a discovery that could not start, as a finished one. */
    val failureNotifier = FailureNotifier()

    inner class FailureNotifier {
        fun notifyFailure() {
            listener?.onScanFinished()
        }
    }

    val isBluetoothEnabled: Boolean
        get() = bluetoothAdapter?.isEnabled == true

    @Synchronized
    fun registerActions() {
        val app = application ?: return
        if (actionsRegistered) return
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        }
        ContextCompat.registerReceiver(app, stateReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        actionsRegistered = true
    }

    /** Turns Bluetooth off; where the system refuses that (Android 13+), its Bluetooth settings open instead. */
    fun disableBluetooth(context: android.content.Context?) {
        @Suppress("DEPRECATION")
        val disabled = bluetoothAdapter?.disable() == true
        if (!disabled && context != null) {
            val intent = android.content.Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { context.startActivity(intent) }
        }
    }

    fun cancelDiscovery() {
        bluetoothAdapter?.cancelDiscovery()
    }

    /** The device with the hardware [address], null when there is no adapter or the address is not valid. */
    fun findDevice(address: String?): BluetoothDevice? =
        address?.let { runCatching { bluetoothAdapter?.getRemoteDevice(it) }.getOrNull() }

    companion object {
        val instance: BluetoothController by lazy { BluetoothController() }
    }
}
