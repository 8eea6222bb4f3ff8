package app.bluetooth.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationSendBean
import start.PhoneBluetooth
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The link to the watch: frames the watch sends, and notifications sent to it. Keys are hidden, so a frame's
 *  JSON keeps only its last value under "": a watch's reply carries its code alone. */
@RunWith(RobolectricTestRunner::class)
class WatchLinkTest {

    private lateinit var link: ConnectionManager
    private lateinit var watch: PhoneBluetooth.Watch

    @Before
    fun linked() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        link = App.appModule!!
        watch = PhoneBluetooth.link()
        assertEquals(SyncState.Ready, link.stateLiveData.value)
        assertEquals(true, link.connectionState.value)
    }

    /** Lets the main looper run until [done], as the reader's thread reports to it. */
    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    @Test
    fun disconnectRequestClosesTheLink() {
        watch.feed("""{"":-1004}""")
        until { link.stateLiveData.value == SyncState.Idle }
        assertFalse(watch.socket.isConnected)
        assertNull(link.notifyChannel)
        assertEquals(false, link.connectionState.value)
    }

    @Test
    fun configReachesTheConfigFlow() {
        watch.feed("""{"":-1003}""")
        until { link.appConfigFlow.replayCache.isNotEmpty() }
        assertEquals(-1003, link.clientVersion)
        assertEquals(SyncState.Ready, link.stateLiveData.value)
    }

    @Test
    fun readErrorClosesTheLink() {
        // the watch's writer goes away: the phone's next read fails
        thread { watch.feed("""{"":-1001}""") }.join()
        until { link.stateLiveData.value == SyncState.Idle }
        assertFalse(watch.socket.isConnected)
    }

    @Test
    fun eachNotificationIsOneFrameAndEmptyOnesAreNotSent() {
        val channel = link.notifyChannel!!
        channel.sendNotification(NotificationSendBean("a.b", "App", "Title", null, "Text", chatKey = "k1"), false, null)
        channel.sendNotification(NotificationSendBean("a.b", "App", "", null, null, chatKey = "k2"), false, null)
        channel.sendNotification(NotificationSendBean("a.b", "App", null, null, "Text", chatKey = "k3"), false, null)
        assertEquals("""{"":"k1"}""", watch.frames.poll(5, TimeUnit.SECONDS))
        assertEquals("""{"":"k3"}""", watch.frames.poll(5, TimeUnit.SECONDS))
        assertTrue(watch.frames.poll(300, TimeUnit.MILLISECONDS) == null)
    }
}
