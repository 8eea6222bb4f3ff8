package smartwatch.bt.sync.notifier.wearos.ad.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import ads2.OpenAdSource
import com.google.android.gms.ads.StandInNetwork
import integrity.ShadowSignatureGuard
import org.junit.After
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
import org.robolectric.annotation.Config
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.FeedbackActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashActivity
import timing.AdTimestamps
import java.time.Duration

/** The app-open ad on each return to the foreground. */
@RunWith(RobolectricTestRunner::class)
class OpenAdHostTest {

    @Before
    fun noAdYet() {
        StandInNetwork.failure = null
        OpenAdSource.provider = null
        AdTimestamps.appOpenShownAt = 0
        state.AdState.adShown = false
        state.AdState.isDialogShowing = false
    }

    @After
    fun filled() {
        StandInNetwork.failure = null
        state.AdState.isDialogShowing = false
    }

    /** Starts [screen], brings the app to the foreground over it; returns the ad host it opened, if any. */
    private fun foreground(screen: Class<out Activity>): Intent? {
        val activity = Robolectric.buildActivity(screen).setup().get()
        ADLifecycleHandlerV2.onStart(ProcessLifecycleOwner.get())
        return generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == OpenAdHost::class.java.name }
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun hostShowsTheOpenAdAndFinishes() {
        val host = Robolectric.buildActivity(OpenAdHost::class.java, foreground(HomeActivity::class.java)).setup().get()
        pass(600)
        assertTrue(AdTimestamps.appOpenShownAt > 0)
        assertTrue(host.isFinishing)
    }

    @Test
    fun failedLoadEndsTheHostAfterHalfASecond() {
        StandInNetwork.failure = "no fill"
        val host = Robolectric.buildActivity(OpenAdHost::class.java, foreground(HomeActivity::class.java)).setup().get()
        pass(400)
        assertFalse(host.isFinishing)
        pass(200)
        assertTrue(host.isFinishing)
        assertEquals(0L, AdTimestamps.appOpenShownAt)
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun gatesKeepTheHostShut() {
        // an excluded screen, a screen whose condition is unmet
        assertNull(foreground(SplashActivity::class.java))
        assertNull(foreground(FeedbackActivity::class.java))
        // one of the app's dialogs on screen
        state.AdState.isDialogShowing = true
        assertNull(foreground(HomeActivity::class.java))
        state.AdState.isDialogShowing = false
        // offline, with no ad loaded
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        assertNull(foreground(HomeActivity::class.java))
    }
}
