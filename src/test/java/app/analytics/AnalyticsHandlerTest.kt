package app.analytics

import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.common.PrefsWrapper
import app.splash.SplashFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashActivity

/** What the Dart side asks of the app lands in [AnalyticsPlugin.AnalyticsHandler]. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsHandlerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun freshProcess() {
        AnalyticsPlugin.application = app
        AnalyticsPlugin.config = null
    }

    @Test
    fun applyConfigReachesTheSplashScreen() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val splash = activity.supportFragmentManager.fragments.filterIsInstance<SplashFragment>().single()
        assertSame(splash.adListener, AnalyticsPlugin.config)

        // the configuration that starts the services, before the screen is ready: kept for later
        splash.activityReady = false
        splash.pendingLoad = false
        AnalyticsPlugin.AnalyticsHandler.applyConfig("")
        assertTrue(splash.pendingLoad)
    }

    @Test
    fun isEnabledIsFalseWithoutAnApplication() {
        AnalyticsPlugin.config = SplashFragment().adListener
        PrefsWrapper.putBoolean("", true)
        try {
            assertTrue(AnalyticsPlugin.AnalyticsHandler.isEnabled(""))
            AnalyticsPlugin.application = null
            assertFalse(AnalyticsPlugin.AnalyticsHandler.isEnabled(""))
        } finally {
            // the store outlives the test; the hidden key "" is shared by many settings
            PrefsWrapper.prefs.getMmkv().clearAll()
        }
    }

    @Test
    fun logEventCatchesBadJsonAndTheFailingEventLog() {
        AnalyticsPlugin.AnalyticsHandler.logEvent("{not json")
        // the event-name key is hidden (""); with no Firebase project the event log fails
        AnalyticsPlugin.AnalyticsHandler.logEvent("""{"": "event"}""")
    }
}
