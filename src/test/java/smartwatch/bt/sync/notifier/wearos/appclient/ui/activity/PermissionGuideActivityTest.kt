package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class PermissionGuideActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var lastTap = 0L

    /** Nothing granted, no notification access. */
    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        ShadowSignatureGuard.reset()
    }

    private fun guide(intent: Intent = Intent(app, PermissionGuideActivity::class.java)) =
        Robolectric.buildActivity(PermissionGuideActivity::class.java, intent).setup()

    /** Taps the guide's button as a finger does: its click guard reads the wall clock, so taps are 0.8 s apart. */
    private fun next(guide: PermissionGuideActivity) {
        Thread.sleep(maxOf(0L, lastTap + 850 - System.currentTimeMillis()))
        guide.findViewById<View>(R.id.btnNextStep).performClick()
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun title(guide: PermissionGuideActivity) = guide.findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun welcomeOpensTheGuideWhoseButtonStepsThroughThePagesAndWithAccessOnTheGuideOpensHome() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btnStart).performClick()
        val opened = shadowOf(welcome).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, opened.component?.className)
        val controller = guide(opened)
        val guide = controller.get()
        assertTrue(ShadowSignatureGuard.failures > 0)
        assertEquals(0, guide.currentPage)
        assertEquals(app.getString(R.string.guide_welcome_title), title(guide))
        next(guide)
        assertEquals(1, guide.currentPage)
        next(guide)
        assertEquals(2, guide.currentPage)
        assertEquals(app.getString(R.string.guide_nearby_title), title(guide))
        // the permission names are hidden: AndroidX refuses to ask for them, and the page stays
        next(guide)
        assertEquals(2, guide.currentPage)

        PhoneBluetooth.grantPermissions()
        next(guide)
        assertEquals(3, guide.currentPage)
        next(guide)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).nextStartedActivity?.action)

        PhoneBluetooth.grantAccess()
        controller.pause().resume()
        assertEquals(HomeActivity::class.java.name, shadowOf(guide).nextStartedActivity?.component?.className)
        assertTrue(guide.isFinishing)
        controller.destroy()
    }

    @Test
    fun withAccessAlreadyOnThePageThreeButtonOnlyClosesTheGuide() {
        PhoneBluetooth.grant()
        val controller = guide()
        val guide = controller.get()
        guide.binding!!.pager.setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        next(guide)
        assertTrue(guide.isFinishing)
        assertNull(shadowOf(guide).nextStartedActivity)
        controller.destroy()
    }

    @Test
    fun backIsIgnoredUnlessTheComparedExtraOpensTheGuideOnPageOne() {
        val plain = guide().get()
        plain.onBackPressed()
        assertFalse(plain.isFinishing)

        // the extra's name and the value compared are hidden (""): the test hands in the value it compares
        val withExtra = guide(Intent(app, PermissionGuideActivity::class.java).putExtra("", "")).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, withExtra.currentPage)
        withExtra.onBackPressed()
        assertTrue(withExtra.isFinishing)
    }
}
