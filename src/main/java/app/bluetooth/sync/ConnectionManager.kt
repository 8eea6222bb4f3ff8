package app.bluetooth.sync

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.MutableLiveData
import ads.banner.WearableApiHelper
import bluetooth.relay.BluetoothSocketHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import bluetooth.relay.BridgeException
import connector.BluetoothConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import smartwatch.bt.sync.notifier.wearos.btframe.BtSocketThread
import smartwatch.bt.sync.notifier.wearos.btframe.ConnectionMode
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import util.StringDecoder

/**
 * Holds the Bluetooth connection to the watch, its state and the watch's last reported config.
 */
class ConnectionManager : BluetoothConnector {

    val stateLiveData = MutableLiveData<SyncState>(SyncState.Idle)

    /** Whether the socket to the watch is open. */
    val connectionState = MutableLiveData(false)
    val appConfigFlow = MutableSharedFlow<AppConfigReceivedBean>(replay = 1)
    var active: Boolean = false
    var connection: BluetoothSocketHandler? = null
    private var device: BluetoothDevice? = null
    private var socketThread: BtSocketThread? = null

    val clientVersion: Int
        get() = appConfigFlow.replayCache.lastOrNull()?.clientVersionCode ?: 0

    fun connect(device: BluetoothDevice?, asServer: Boolean) {
        this.device = device
        socketThread?.close()
        connection?.close()
        connection = null
        setState(SyncState.Loading)
        val mode = if (asServer) ConnectionMode.ServerMode else ConnectionMode.ClientMode
        socketThread = BtSocketThread(device, this, mode).also { it.start() }
    }

    /**
     * Drops the current connection and connects to the same watch again.
     */
    fun restartApplication() {
        connection?.sendDisconnect()
        connect(device, false)
    }

    /**
     * Opens the watch app's store page on the connected watches.
     */
    fun startUpgrade(context: Context, scope: CoroutineScope) {
        WearableApiHelper(context, scope).refreshDevices({ it.printStackTrace() }, true)
    }

    /** Publishes a new state: on [stateLiveData] and on the event bus the connecting screen observes. */
    private fun setState(state: SyncState) {
        stateLiveData.value = state
        LiveEventBus.get<SyncState>(StringDecoder.decode("")).post(state)
    }

    override fun onConnected(handler: BluetoothSocketHandler) {
        connection = handler
        active = true
        connectionState.value = true
        setState(SyncState.Ready)
    }

    override fun onConnectionFailed(e: BridgeException) {
        e.printStackTrace()
        connection = null
        active = false
        connectionState.value = false
        setState(SyncState.Failed)
    }
}
