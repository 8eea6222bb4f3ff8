package smartwatch.bt.sync.notifier.wearos.appclient

import android.app.Application
import android.content.pm.Signature
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.ActivityTracker
import app.analytics.AnalyticsPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import referrer.ReferrerParams
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashActivity
import java.time.Duration

/** The splash starts the embedded engine and registers the Dart side's channel handlers and the activity tracker. */
@RunWith(RobolectricTestRunner::class)
class EngineStartTest {

    private val app: App = ApplicationProvider.getApplicationContext()

    /** A fresh process on a phone: no engine yet, room on the data partition, and the package's own certificate. */
    @Before
    fun freshProcess() {
        AnalyticsPlugin.engine = null
        AnalyticsPlugin.handler = null
        AnalyticsPlugin.userProperties.clear()
        ReferrerParams.callback = null
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("this build's own certificate".toByteArray()))
    }

    private fun startSplash(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    private fun trackers(): Int {
        val field = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        return (field.get(app) as List<*>).count { it is ActivityTracker }
    }

    @Test
    fun splashStartsTheEngineOnceAndGoesOn() {
        val splash = startSplash()
        val engine = AnalyticsPlugin.engine
        assertNotNull(engine)
        assertNotNull(AnalyticsPlugin.handler)

        app.initFlutterEngine()
        assertSame(engine, AnalyticsPlugin.engine)
        assertEquals(1, trackers())
        assertEquals(LanguagePickerActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun aMessageFromTheDartSideGetsTheLastRegisteredAnswer() {
        startSplash()
        // all channel names are hidden (""), so the last registration, SharedCallback, answers: empty, not resolve's values
        assertEquals(listOf(null), AnalyticsPlugin.engine!!.dartExecutor.handleMessageFromDart("", listOf("")))
    }
}
