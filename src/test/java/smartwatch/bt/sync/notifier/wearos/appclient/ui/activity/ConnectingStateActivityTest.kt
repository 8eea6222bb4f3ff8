package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config2.RemoteConfig
import app.install.ReferrerStore
import app.splash.SplashFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.PhoneBluetooth
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class ConnectingStateActivityTest {

    private val CARD_SWITCH = "EG8abhdjHV8NYRVkOWELXwJuUGJeZQ==" // NativeCardAd.isAdEnabled's key, as the code reads it

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        PhoneBluetooth.handAdapter()
    }

    /** The connecting screen as the search opens it for the watch. */
    private fun connecting(): ActivityController<ConnectingStateActivity> =
        Robolectric.buildActivity(
            ConnectingStateActivity::class.java,
            Intent(app, ConnectingStateActivity::class.java).putExtra("", PhoneBluetooth.WATCH)
        )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tip(activity: ConnectingStateActivity) = activity.findViewById<android.widget.TextView>(R.id.tvTipMain).text.toString()

    @Test
    fun backIsIgnoredWhileLoadingAndOnFailureBackOrContinueOpensHome() {
        PhoneBluetooth.grant()
        val controller = connecting().create()
        val screen = controller.get()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)

        controller.start().resume()
        idle()
        assertEquals(app.getString(R.string.connect_failed), tip(screen))
        // the permission guide's Boolean, sent under the same hidden key, is logged by the bus, not shown
        LiveEventBus.get<Boolean>("").post(true)
        idle()
        assertEquals(app.getString(R.string.connect_failed), tip(screen))

        screen.onBackPressed()
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        screen.findViewById<View>(R.id.btnDown).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun linkedTheScreenClosesAfterASecond() {
        PhoneBluetooth.grant()
        val screen = connecting().setup().get()
        idle()
        PhoneBluetooth.link()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutPermissionsOrWithBluetoothOffItFinishes() {
        assertTrue(connecting().setup().get().isFinishing)
        PhoneBluetooth.grant()
        shadowOf(PhoneBluetooth.adapter).setEnabled(false)
        assertTrue(connecting().setup().get().isFinishing)
    }

    @Test
    fun aReturningReferredUserSeesTheLoadedCardInTheAdSlot() {
        PhoneBluetooth.grant()
        SplashFragment.isNewSession = false
        ReferrerStore.status = 0 // a stored campaign answer: read, not synced again
        ReferrerStore.referrerSource = 1
        RemoteConfig.values[CARD_SWITCH] = "1" // the card's remote switch, as the server would set it
        try {
            val screen = connecting().setup().get()
            idle()
            val slot = screen.findViewById<android.view.ViewGroup>(R.id.adContainer)
            assertTrue(slot.childCount > 0)
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.flBottomCard).visibility)
        } finally {
            ReferrerStore.status = -1
            RemoteConfig.values.remove(CARD_SWITCH)
            ReferrerStore.referrerSource = -1
        }
    }
}
