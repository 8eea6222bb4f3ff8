package app.bluetooth.sync

import android.app.Notification
import app.dialog.SilentTimeDialog
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import androidx.lifecycle.MutableLiveData
import ads.banner.WearableApiHelper
import app.common.AppState
import bluetooth.relay.BluetoothSocketHandler
import bluetooth.relay.BridgeReceiveException
import bluetooth.relay.MessageParser
import com.jeremyliao.liveeventbus.LiveEventBus
import bluetooth.relay.BridgeException
import connector.BluetoothConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import smartwatch.bt.sync.notifier.wearos.btframe.BtSocketThread
import smartwatch.bt.sync.notifier.wearos.btframe.ConnectionMode
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationSendBean
import smartwatch.bt.sync.notifier.wearos.btframe.logd
import util.StringDecoder

/**
 * Holds the Bluetooth connection to the watch, its state and the watch's last reported config.
 */
class ConnectionManager : BluetoothConnector, BluetoothSyncListener {

    val stateLiveData = MutableLiveData<SyncState>(SyncState.Idle)

    /** Whether the socket to the watch is open; no value until the first link. */
    val connectionState = MutableLiveData<Boolean>()
    val appConfigFlow = MutableSharedFlow<AppConfigReceivedBean>(replay = 1)
    var active: Boolean = false
    var notifyChannel: BluetoothSocketHandler? = null
    private var device: BluetoothDevice? = null
    private var socketThread: BtSocketThread? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    val clientVersion: Int
        get() = appConfigFlow.replayCache.lastOrNull()?.clientVersionCode ?: 0

    /** [active], as Home names it. */
    @set:JvmName("setIsActive")
    var isActive: Boolean
        get() = active
        set(value) {
            active = value
        }

    /** The watch at the other end of the open link. */
    val connectedDevice: BluetoothDevice?
        get() = notifyChannel?.socket?.remoteDevice ?: device

    fun connect(device: BluetoothDevice?, asServer: Boolean) {
        this.device = device
        socketThread?.close()
        notifyChannel?.close()
        notifyChannel = null
        setState(SyncState.Loading)
        val mode = if (asServer) ConnectionMode.ServerMode else ConnectionMode.ClientMode
        socketThread = try {
            BtSocketThread(device, this, mode).also { it.start() }
        } catch (e: Exception) {
            onConnectionFailed(BridgeReceiveException(e.message, e))
            null
        }
    }

    /**
     * Drops the current connection and connects to the same watch again.
     */
    fun restartApplication() {
        notifyChannel?.sendDisconnect()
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
        handler.reader.listener = MessageParser(this)
        notifyChannel = handler
        active = true
        connectionState.value = true
        setState(SyncState.Ready)
        NotificationImages.listener = ::forward
    }

    /**
     * Sends a notification that NotifyService let through to the watch as one frame. Not muted: the silent window is
     * SilentTimeDialog.isInSilentPeriod(), which stays out of the build with the Settings screen it names (and reads its
     * times under hidden keys, so it is false); no phone code answers a reply.
     */
    private fun forward(sbn: StatusBarNotification) {
        val channel = notifyChannel ?: return
        val context = AppState.getApplication()
        val pm = context.packageManager
        val extras = sbn.notification.extras
        val bean = NotificationSendBean(
            packName = sbn.packageName,
            appName = runCatching { pm.getApplicationLabel(pm.getApplicationInfo(sbn.packageName, 0)).toString() }
                .getOrDefault(""),
            title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString(),
            subTitle = extras.getCharSequence(Notification.EXTRA_SUB_TEXT)?.toString(),
            text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString(),
            appIconStr = NotificationImages.toBase64(runCatching { pm.getApplicationIcon(sbn.packageName) }.getOrNull()),
            avatarStr = NotificationImages.toBase64(sbn.notification.getLargeIcon()?.loadDrawable(context)),
            isMute = SilentTimeDialog.isInSilentPeriod(),
            isSupportReply = false,
            chatKey = sbn.key
        )
        channel.sendNotification(bean, false, null)
    }

    override fun onConnectionFailed(e: BridgeException) {
        e.printStackTrace()
        NotificationImages.listener = null
        notifyChannel = null
        active = false
        // a link that was there is lost; before the first link there is nothing to lose
        if (connectionState.value != null) connectionState.value = false
        setState(SyncState.Failed)
    }

    /** Closes the link on the main thread: the watch asked for it, or reading from it failed. */
    private fun closeLink() {
        mainHandler.post {
            NotificationImages.listener = null
            notifyChannel?.close()
            notifyChannel = null
            active = false
            connectionState.value = false
            setState(SyncState.Idle)
        }
    }

    override fun onAppConfig(bean: AppConfigReceivedBean) {
        appConfigFlow.tryEmit(bean)
    }

    override fun onDisconnectRequested() = closeLink()

    override fun onError(e: Exception?) {
        e?.printStackTrace()
        closeLink()
    }

    override fun onReset() = logd("watch: reset")

    override fun onStatusChanged(status: Int) = logd("watch: status $status")

    override fun onAck() = logd("watch: ack")

    override fun onListReceived(list: List<String>) = logd("watch: list $list")

    override fun onNotification(bean: NotificationReceivedBean) = logd("watch: notification ${bean.id}")

    override fun onResource(key: String, text: String?, type: Int, bytes: ByteArray?) =
        logd("watch: resource $key, type $type")

    override fun onNotificationRemoved(key: String) = logd("watch: removed $key")

    override fun onNotificationCleared(key: String) = logd("watch: cleared $key")

    override fun onReplyRequested(key: String) = logd("watch: reply requested $key")
}
