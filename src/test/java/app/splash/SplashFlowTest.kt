package app.splash

import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsPlugin
import app.dialog.LowMemoryDialog
import ads2.OpenAdSource
import com.google.android.gms.ads.StandInNetwork
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import referrer.ReferrerParams
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A fresh process: no user properties, no referrer callback from an earlier start. */
    @Before
    fun freshProcess() {
        AnalyticsPlugin.engine = null
        AnalyticsPlugin.handler = null
        AnalyticsPlugin.userProperties.clear()
        ReferrerParams.params.clear()
        ReferrerParams.callback = null
        StandInNetwork.failure = null
        OpenAdSource.provider = null
    }

    @After
    fun filled() {
        StandInNetwork.failure = null
    }

    /** Starts the launcher activity and lets [seconds] pass; returns it. */
    private fun launch(freeSpace: Boolean, seconds: Long = 3): SplashActivity {
        if (freeSpace) ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        return activity
    }

    @Test
    fun firstRunLoadsTheOpenAdAndGoesOnToTheLanguagePicker() {
        val next = shadowOf(launch(freeSpace = true)).nextStartedActivity
        assertEquals(LanguagePickerActivity::class.java.name, next.component?.className)
        // Robolectric gives the package no signature: the engine does not start, and the splash goes on without it
        assertNull(AnalyticsPlugin.engine)
        assertNull(AnalyticsPlugin.handler)
        assertTrue(OpenAdSource.isProviderLoaded())
    }

    @Test
    fun splashGoesOnWhenItsAdFailsToLoad() {
        StandInNetwork.failure = "no fill"
        val next = shadowOf(launch(freeSpace = true)).nextStartedActivity
        assertEquals(LanguagePickerActivity::class.java.name, next.component?.className)
        assertFalse(OpenAdSource.isProviderLoaded())
    }

    @Test
    fun returningUserGoesOnToHome() {
        // the language property the Dart side puts once a language was chosen
        AnalyticsPlugin.AnalyticsHandler.putProperty("", "")
        val next = shadowOf(launch(freeSpace = true)).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java, next).setup().get().isFinishing)
    }

    @Test
    fun lowStorageShowsTheNoticeAndStops() {
        val activity = launch(freeSpace = false)
        val splash = activity.supportFragmentManager.fragments.filterIsInstance<SplashFragment>().single()
        assertTrue(splash.childFragmentManager.fragments.any { it is LowMemoryDialog })
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
