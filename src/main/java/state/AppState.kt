package state

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavHostController
import app.bluetooth.sync.BluetoothSyncListener
import bluetooth.relay.BluetoothSocketHandler
import bluetooth.relay.BridgeException
import bluetooth.relay.MessageParser
import com.jeremyliao.liveeventbus.LiveEventBus
import connector.BluetoothConnector
import kotlinx.coroutines.flow.MutableStateFlow
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import smartwatch.bt.sync.notifier.wearos.btframe.BtSocketThread
import smartwatch.bt.sync.notifier.wearos.btframe.ConnectionMode
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.btframe.logd

/**
 * The watch app's state (WearApplication.InstanceHolder keeps one): the received messages, the link to the
 * phone, the Bluetooth state that Home shows, and the navigation of the screen that hosts Home.
 * While Bluetooth is on it waits for the phone's link; the messages read from the link come here.
 */
class AppState : BluetoothConnector, BluetoothSyncListener {

    var navController: NavHostController? = null

    /** The received notifications, oldest first; the message screens read and change this list. */
    val messages = ArrayList<NotificationReceivedBean>()

    /** Set while a message list is being opened; each list clears it once it shows. */
    val loading = MutableStateFlow(false)

    /**
     * Counts changes to [messages] that a list may miss while another screen covers it (the bus hands a stopped list
     * only the last event of each kind): the lists read the messages again when they show.
     */
    val events = MutableStateFlow(0)

    /** The link to the phone, null while there is none. */
    var connection: BluetoothSocketHandler? = null

    val connectionState = MutableStateFlow(false)

    val bluetoothOn = MutableStateFlow(BluetoothController.instance.isBluetoothEnabled)

    /** Waits for the phone to link, while there is no link. */
    private var listener: BtSocketThread? = null

    private val main = Handler(Looper.getMainLooper())

    init {
        if (bluetoothOn.value) listen()
    }

    /** The hosting screen is gone: nothing is being opened from it any more. */
    fun onDestroy() {
        loading.value = false
    }

    /** Waits for the phone's link on the watch's adapter; a server socket that can't be made leaves the watch unlinked. */
    fun listen() {
        if (connection != null || listener != null) return
        listener = try {
            BtSocketThread(null, this, ConnectionMode.ServerMode).also { it.start() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Bluetooth went off: no more waiting, and the link is gone. */
    fun stopListening() {
        listener?.close()
        listener = null
        closeLink()
    }

    private fun closeLink() {
        connection?.close()
        connection = null
        connectionState.value = false
    }

    override fun onConnected(handler: BluetoothSocketHandler) {
        listener = null
        handler.reader.listener = MessageParser(this)
        connection = handler
        connectionState.value = true
    }

    override fun onConnectionFailed(e: BridgeException) {
        e.printStackTrace()
        listener = null
        closeLink()
    }

    /** The link ended: the watch waits for the next one while Bluetooth is on. */
    private fun linkEnded() = main.post {
        closeLink()
        if (bluetoothOn.value) listen()
    }

    override fun onDisconnectRequested() {
        linkEnded()
    }

    override fun onError(e: Exception?) {
        e?.printStackTrace()
        linkEnded()
    }

    override fun onNotification(bean: NotificationReceivedBean) {
        main.post {
            messages.add(bean)
            LiveEventBus.get<NotificationReceivedBean>("new_message_arrived").post(bean)
            events.value++
        }
    }

    /** The phone's notification of the chat [key] is gone: its messages go. */
    override fun onNotificationRemoved(key: String) {
        main.post {
            messages.filter { it.chatKey == key }.forEach {
                messages.remove(it)
                LiveEventBus.get<Pair<String, String>>("delete_message_single").post(Pair(it.packName.orEmpty(), it.id))
            }
            events.value++
        }
    }

    /** The app [key]'s notifications were cleared on the phone: its messages go. */
    override fun onNotificationCleared(key: String) {
        main.post {
            messages.removeAll { it.packName == key }
            LiveEventBus.get<String>("delete_message_group").post(key)
            events.value++
        }
    }

    override fun onReset() = logd("phone: reset")

    override fun onStatusChanged(status: Int) = logd("phone: status $status")

    override fun onAck() = logd("phone: ack")

    override fun onAppConfig(bean: AppConfigReceivedBean) = logd("phone: config")

    override fun onListReceived(list: List<String>) = logd("phone: list $list")

    override fun onResource(key: String, text: String?, type: Int, bytes: ByteArray?) =
        logd("phone: resource $key, type $type")

    override fun onReplyRequested(key: String) = logd("phone: reply requested $key")
}
