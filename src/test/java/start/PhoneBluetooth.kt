package start

import android.app.Application
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.ComponentName
import android.content.Context
import android.os.Parcel
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import bluetooth.relay.BluetoothSocketHandler
import bluetooth.relay.FrameConstants
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.NotifyService
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import state.AppState
import util.ListenerCache
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * The phone's Bluetooth, played for the start command and the tests on Robolectric's Bluetooth shadows:
 * Bluetooth on with a paired watch and a paired phone; the granted permissions; the hand-overs that begin
 * behind the hidden names (the adapter's service name, the RFCOMM UUID; see RULES).
 */
object PhoneBluetooth {
    const val WATCH = "5C:E0:C5:07:04:01"
    const val PHONE = "5C:E0:C5:02:0C:02"

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    val adapter: BluetoothAdapter
        get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /** Clears what the app keeps between tests in one JVM: the controller's adapter, the cached listener access. */
    fun forgetApp() {
        BluetoothController.instance.bluetoothAdapter = null
        ListenerCache.cachedString = null
        ListenerCache.cachedPackages = emptySet()
    }

    /** Bluetooth on, paired with a watch ("Watch", class 0x0704) and a phone ("Phone", 0x020C). */
    fun turnOn() {
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(device(PHONE, "Phone", 0x020C), device(WATCH, "Watch", 0x0704)))
    }

    private fun device(address: String, name: String, deviceClass: Int): BluetoothDevice {
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        val parcel = Parcel.obtain()
        parcel.writeInt(deviceClass)
        parcel.setDataPosition(0)
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        return device
    }

    /** The permissions as the app names them (hidden, so ""), and notification access for its listener. */
    fun grant() {
        grantPermissions()
        grantAccess()
    }

    fun grantPermissions() = shadowOf(app).grantPermissions("")

    /** Notification access for the app's listener, as the user turns it on in the access settings. */
    fun grantAccess() {
        Settings.Secure.putString(
            app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyService::class.java).flattenToString()
        )
    }

    /** A notification as another app ([pkg]) posts it, with the id [id], as the system hands it to a listener. */
    fun posted(pkg: String, title: String, text: String? = null, id: Int = 1): StatusBarNotification {
        val notification = Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title).setContentText(text).build()
        return StatusBarNotification(pkg, pkg, id, null, 10_123, 0, notification, Process.myUserHandle(), null,
            System.currentTimeMillis())
    }

    /** Hands the app's Bluetooth controller the host's adapter, as App's lookup of a hidden service name would. */
    fun handAdapter() {
        BluetoothController.instance.bluetoothAdapter = adapter
    }

    /**
     * Links the app to the watch: the watch's socket, connected, handed to the app's connection in a handler, as
     * BtSocketThread does after connect() (its RFCOMM UUID is hidden, so the app can't open the socket itself).
     */
    fun link(): Watch {
        val device = adapter.getRemoteDevice(WATCH)
        val socket = device.createRfcommSocketToServiceRecord(UUID(0, 0))
        // Robolectric's socket carries no device; a socket made for the watch has it as its remote device
        ReflectionHelpers.setField(socket, "mDevice", device)
        socket.connect()
        val watch = Watch(socket)
        App.appModule!!.onConnected(BluetoothSocketHandler(socket))
        return watch
    }

    /**
     * Links the watch app to this phone: a connected socket handed to the watch's store as BtSocketThread does after
     * accept() (the RFCOMM UUID is hidden, so the watch can't listen itself). Gives the phone's end of the link.
     */
    fun linkWatchApp(state: AppState): Watch {
        val socket = adapter.getRemoteDevice(PHONE).createRfcommSocketToServiceRecord(UUID(0, 0))
        socket.connect()
        val phone = Watch(socket, "phone")
        state.onConnected(BluetoothSocketHandler(socket))
        return phone
    }

    /** The far end of a link ([side]: the watch's, or the phone's): it keeps and prints each frame it receives; [feed] sends it one. */
    class Watch(val socket: BluetoothSocket, private val side: String = "watch") {
        val frames = LinkedBlockingQueue<String>()
        private val prefix = FrameConstants.KEY_PREFIX
        private val suffix = FrameConstants.KEY_SUFFIX

        init {
            thread(isDaemon = true, name = "watch") {
                val input = shadowOf(socket).outputStreamSink
                val pending = ByteArrayOutputStream()
                val chunk = ByteArray(4096)
                while (true) {
                    val n = runCatching { input.read(chunk) }.getOrDefault(-1)
                    if (n < 0) break
                    pending.write(chunk, 0, n)
                    var text = pending.toString(Charsets.UTF_8.name())
                    while (true) {
                        val start = text.indexOf(prefix)
                        val end = text.indexOf(suffix, start + prefix.length)
                        if (start < 0 || end < 0) break
                        val frame = text.substring(start + prefix.length, end)
                        println("$side received frame: $frame")
                        frames.put(frame)
                        text = text.substring(end + suffix.length)
                    }
                    pending.reset()
                    pending.write(text.toByteArray(Charsets.UTF_8))
                }
            }
        }

        fun feed(json: String) {
            val feeder = shadowOf(socket).inputStreamFeeder
            feeder.write((prefix + json + suffix).toByteArray(Charsets.UTF_8))
            feeder.flush()
        }
    }
}
