package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import app.databinding.MainScreenBinding
import app.dialog.PermissionGuideDialog
import app.dialog.SurveyDialog
import app.ui.handlers.HomeObserverCoroutine
import app.ui.handlers.HomePermissionCheck
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import start.PhoneBluetooth
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        PhoneBluetooth.handAdapter()
        // the survey's own test clears it
        AppConfig.surveyShown = true
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Home, past its start (cover hidden, video started). */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { pass(100) }

    private val HomeActivity.views: MainScreenBinding get() = binding!!

    private fun HomeActivity.title() = views.connectStateLayout.binding.titleText.text.toString()

    @Test
    fun notLinkedItShowsNotConnectedWithInputOffAndPlaysTheHomeVideo() {
        PhoneBluetooth.grant()
        val home = home()
        assertEquals(app.getString(R.string.main_connect_none), home.title())
        assertFalse(home.views.inputEdit.isEnabled)
        assertEquals(View.VISIBLE, home.views.secondLayout.visibility)
        assertEquals(View.GONE, home.views.imageView.visibility)
        val video = shadowOf(home.views.videoView.getChildAt(0) as VideoView)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertTrue(video.videoURIString.endsWith("/" + R.raw.watch_home))
    }

    @Test
    fun linkedItNamesTheWatchAndSendsEachTextAsOneFrameUntilTheLinkCloses() {
        PhoneBluetooth.grant()
        val home = home()
        val watch = PhoneBluetooth.link()
        pass(400)
        assertEquals("Watch", home.title())
        assertTrue(home.views.inputEdit.isEnabled)
        assertEquals(View.GONE, home.views.secondLayout.visibility)

        home.views.inputEdit.setText("hi")
        home.views.logoImage.performClick()
        // hidden keys: the frame keeps only its last value under ""
        assertEquals("""{"":""}""", watch.frames.poll(5, TimeUnit.SECONDS))
        assertEquals("", home.views.inputEdit.text.toString())
        Thread.sleep(850)
        home.views.logoImage.performClick()
        assertNull(watch.frames.poll(300, TimeUnit.MILLISECONDS))

        home.views.inputEdit.setText("later")
        watch.feed("""{"":-1004}""")
        repeat(300) { if (home.title() == app.getString(R.string.main_connect_none)) return@repeat; pass(10); Thread.sleep(10) }
        assertEquals(app.getString(R.string.main_connect_none), home.title())
        assertFalse(home.views.inputEdit.isEnabled)
        assertEquals("", home.views.inputEdit.text.toString())
    }

    @Test
    fun connectWithBluetoothOnOpensTheWatchSearch() {
        PhoneBluetooth.grant()
        val home = home()
        home.views.rippleConnect.performClick()
        assertEquals(DevicesSearchResultActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun theFourthIconOpensSettings() {
        val home = home()
        home.views.fourthIcon.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun connectWithBluetoothOffAsksForThePermissionsThenToTurnBluetoothOn() {
        shadowOf(PhoneBluetooth.adapter).setEnabled(false)
        val home = home()
        // not granted: the system request for the hidden permission names ("") fails, so nothing opens
        home.views.rippleConnect.performClick()
        assertNull(shadowOf(home).nextStartedActivityForResult)

        PhoneBluetooth.grant()
        Thread.sleep(850)
        home.views.rippleConnect.performClick()
        pass(10)
        // granted: the enable-Bluetooth request, whose action is hidden, so nothing turns Bluetooth on
        assertNotNull(shadowOf(home).nextStartedActivityForResult)
        assertFalse(PhoneBluetooth.adapter.isEnabled)
    }

    @Test
    fun firstRunGuideLeadsToThePermissionRequestAndOnRefusalToThePermissionGuideSheet() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val guide = home.views.curtainGuideLayout
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(1, guide.step)
        guide.performClick()
        assertEquals(2, guide.step)
        guide.performClick()
        // the system's refusal, as the request's result hands it on (the request itself fails on the hidden names)
        home.permissionRequester.deniedCallback(arrayOf(""))
        pass(100)
        assertTrue(home.supportFragmentManager.fragments.any { it is PermissionGuideDialog })

        // the permissions given in the sheet's screens: back on Home the guide closes
        PhoneBluetooth.grant()
        controller.pause().resume()
        assertEquals(View.GONE, guide.visibility)
    }

    @Test
    fun thePermissionGuideSheetShowsTheSameWhenHomeIsRecreated() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        repeat(2) { controller.get().views.curtainGuideLayout.performClick() }
        controller.get().permissionRequester.deniedCallback(arrayOf(""))
        pass(100)
        val texts = {
            val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<PermissionGuideDialog>().single()
            sheet.binding!!.tvTitle.text.toString() to sheet.binding!!.tvSubTitle.text.toString()
        }
        val shown = texts()
        controller.recreate()
        pass(100)
        assertEquals(shown, texts())
    }

    @Test
    fun backClosesTheGuideFirstThenLeavesHome() {
        val home = home()
        assertEquals(View.VISIBLE, home.views.curtainGuideLayout.visibility)
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, home.views.curtainGuideLayout.visibility)
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theSurveyShowsOnceHalfASecondAfterHomeStarts() {
        PhoneBluetooth.grant()
        AppConfig.surveyShown = false
        val started = SystemClock.uptimeMillis()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val survey = { controller.get().supportFragmentManager.fragments.any { it is SurveyDialog } }
        pass(started + 450 - SystemClock.uptimeMillis())
        assertFalse(survey())
        pass(200)
        assertTrue(survey())
        controller.pause().stop().destroy()

        val again = home()
        pass(600)
        assertFalse(again.supportFragmentManager.fragments.any { it is SurveyDialog })
    }

    @Test
    fun permissionCheckDoesNothingUnlessAllPermissionsAreGranted() {
        var called = false
        val home = home()
        HomePermissionCheck(home) { called = true }.invoke()
        assertNull(shadowOf(home).nextStartedActivityForResult)

        PhoneBluetooth.grant()
        HomePermissionCheck(home) { called = true }.invoke()
        val request = shadowOf(home).nextStartedActivityForResult!!
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(called)
    }

    @Test
    fun theQrViewOpensTheScanOnceTheEnvironmentIsReady() {
        val home = home()
        home.views.secondLayout.performClick()
        assertNull(shadowOf(home).nextStartedActivity)

        PhoneBluetooth.grant()
        HomeObserverCoroutine(home).observe()
        assertEquals(QRScanActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertNull(home.scanAction)
    }
}
