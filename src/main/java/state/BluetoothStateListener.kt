package state

/** Keeps [state]'s Bluetooth flag in step with the adapter; the watch waits for the phone's link while it is on. */
class BluetoothStateListener(val state: AppState) {
    fun onStateChanged(on: Boolean) {
        state.bluetoothOn.value = on
        if (on) state.listen() else state.stopListening()
    }
}
