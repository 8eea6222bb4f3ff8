package state

import androidx.navigation.NavHostController
import bluetooth.relay.BluetoothSocketHandler
import kotlinx.coroutines.flow.MutableStateFlow
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean

/**
 * The watch app's state (WearApplication.InstanceHolder keeps one): the received messages, the link to the
 * phone, the Bluetooth state that Home shows, and the navigation of the screen that hosts Home.
 */
class AppState {

    var navController: NavHostController? = null

    /** The received notifications, oldest first; the message screens read and change this list. */
    val messages = ArrayList<NotificationReceivedBean>()

    /** Set while a message list is being opened; each list clears it once it shows. */
    val loading = MutableStateFlow(false)

    /** Counts changes to [messages] made as a whole (not one message at a time); open lists read them again. */
    val events = MutableStateFlow(0)

    /** The link to the phone, null while there is none. */
    var connection: BluetoothSocketHandler? = null

    val connectionState = MutableStateFlow(false)

    val bluetoothOn = MutableStateFlow(BluetoothController.instance.isBluetoothEnabled)

    /** The hosting screen is gone: nothing is being opened from it any more. */
    fun onDestroy() {
        loading.value = false
    }
}
