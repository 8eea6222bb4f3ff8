package smartwatch.bt.sync.notifier.wearos.appclient

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.sync.NotificationImages
import app.bluetooth.sync.SyncState
import app.util2.AppUtils
import constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationListenerService
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.bean.NotificationSettingBean
import start.PhoneBluetooth
import java.util.concurrent.TimeUnit

/**
 * Notifications that other apps post, as the system hands them to the listener, and the frames the linked watch
 * receives. Frame keys are hidden, so a frame's JSON keeps only its last value under "": the notification's key.
 * A post that is dropped is shown by the next frame being a later post's. The service's windows run on the wall clock.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: NotifyService
    private lateinit var watch: PhoneBluetooth.Watch
    private var id = 0

    @Before
    fun listening() {
        AppUtils.notificationSettings = null
        AppConstants.whiteListPackages.clear()
        NotifyService.sameMessageWindowMs = 65_000L
        NotificationImages.listener = null
        service = Robolectric.buildService(NotifyService::class.java).create().get()
    }

    private fun link() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        watch = PhoneBluetooth.link()
    }

    /** [pkg] posts a notification; returns the frame it would make. */
    private fun post(pkg: String, title: String, text: String? = null): String {
        val sbn = PhoneBluetooth.posted(pkg, title, text, ++id)
        service.onNotificationPosted(sbn)
        return """{"":"${sbn.key}"}"""
    }

    private fun frames(n: Int) = List(n) { watch.frames.poll(5, TimeUnit.SECONDS) }

    @Test
    fun aNotificationOfAnotherAppIsOneFrame() {
        link()
        val frame = post(CHAT, "Anna", "Hi")
        assertEquals(listOf(frame), frames(1))
        assertNull(watch.frames.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun systemAndOwnPackagesAreNotSent() {
        link()
        post("android", "USB debugging connected")
        post("com.android.systemui", "Screenshot saved")
        post(app.packageName, "Disconnected")
        assertEquals(listOf(post(NEWS, "Headline")), frames(1))
    }

    @Test
    fun oneTitleIsSentOnceWithinTheWindowAndAgainAfterIt() {
        // the window can be changed at runtime; shorter than its 65 s here
        NotifyService.sameMessageWindowMs = 1_500L
        link()
        val hi = post(CHAT, "Anna", "Hi")
        post(CHAT, "Anna", "Are you there?")
        val news = post(NEWS, "Headline")
        Thread.sleep(1_600)
        val later = post(CHAT, "Anna", "Hello?")
        assertEquals(listOf(hi, news, later), frames(3))
    }

    @Test
    fun aWhiteListedAppIsSentAgainUnderOneTitleButTheSameContentOnlyOnce() {
        AppConstants.whiteListPackages += CHAT
        link()
        val hi = post(CHAT, "Anna", "Hi")
        val sbn = PhoneBluetooth.posted(CHAT, "Anna", "How are you?", ++id)
        service.onNotificationPosted(sbn)
        // past the burst limit, the same texts and post time again
        Thread.sleep(1_100)
        service.onNotificationPosted(sbn)
        val news = post(NEWS, "Headline")
        assertEquals(listOf(hi, """{"":"${sbn.key}"}""", news), frames(3))
    }

    @Test
    fun theThirdPostOfAnAppWithinOneSecondIsDropped() {
        link()
        val first = post(CHAT, "Anna", "Hi")
        val second = post(CHAT, "Ben", "Hi")
        // the third, as coded (the service's comment says the fourth)
        post(CHAT, "Carl", "Hi")
        val news = post(NEWS, "Headline")
        // a second after its last post the app's count starts again
        Thread.sleep(1_100)
        val fourth = post(CHAT, "Dora", "Hi")
        assertEquals(listOf(first, second, news, fourth), frames(4))
    }

    @Test
    fun anAppSwitchedOffIsNotSentAndAnAppNotListedIs() {
        AppUtils.notificationSettings = NotificationSettingBean(
            listOf(AppInfoSimpleSnapshot(false, CHAT, "Chat"), AppInfoSimpleSnapshot(true, NEWS, "News"))
        )
        link()
        post(CHAT, "Anna", "Hi")
        val news = post(NEWS, "Headline")
        val mail = post("com.example.mail", "Invoice")
        assertEquals(listOf(news, mail), frames(2))
    }

    @Test
    fun withoutALinkNothingIsSent() {
        post(CHAT, "Anna", "Hi")
        link()
        val news = post(NEWS, "Headline")
        assertEquals(listOf(news), frames(1))
        // the watch asks to disconnect: the link ends and the listener is let go
        watch.feed("""{"":-1004}""")
        var tries = 0
        while (App.appModule!!.stateLiveData.value != SyncState.Idle && tries++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(NotificationImages.listener)
    }

    @Test
    fun aDisconnectedListenerAsksToBeBoundAgain() {
        val before = ShadowNotificationListenerService.getRebindRequestCount()
        service.onListenerDisconnected()
        assertEquals(before + 1, ShadowNotificationListenerService.getRebindRequestCount())
    }

    private companion object {
        const val CHAT = "com.example.chat"
        const val NEWS = "com.example.news"
    }
}
