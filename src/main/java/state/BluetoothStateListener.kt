package state

/** Keeps [state]'s Bluetooth flag in step with the adapter. */
class BluetoothStateListener(val state: AppState) {
    fun onStateChanged(on: Boolean) {
        state.bluetoothOn.value = on
    }
}
