package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import ads2.AdSourceD
import ads2.AdSourceL
import adsource.BackPressAdSource
import app.common.PrefsWrapper
import app.config2.RemoteConfig
import app.dialog.ReminderInstallDialog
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
import org.robolectric.shadows.ShadowDialog
import start.CameraFrame
import start.PhoneBluetooth
import timing.AdTimestamps
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

/** The QR scan, behind the signature check; the camera's frames are drawn with ZXing (start.CameraFrame). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class QRScanActivityTest {

    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        PhoneBluetooth.handAdapter()
        AdSourceD.provider = null
        AdSourceL.provider = null
        BackPressAdSource.provider = null
        AdTimestamps.interstitialShownAt = 0
        // the hidden settings' shared key (the reminder writes it) reads as its default again
        PrefsWrapper.putString("", "")
    }

    @After
    fun flagOff() {
        RemoteConfig.values.remove("flag_ten")
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun scan(): QRScanActivity = Robolectric.buildActivity(QRScanActivity::class.java).setup().get().also { pass(0) }

    private fun QRScanActivity.sees(text: String?) {
        cameraController!!.analyzer!!.analyze(CameraFrame.of(text))
        pass(0)
    }

    private val QRScanActivity.finderColour get() = binding!!.finderView.strokePaint.color

    @Test
    fun aWatchCodeTurnsTheFinderGreenAndTheConnectingScreenOpensAfterItThenTheScanCloses() {
        PhoneBluetooth.grant()
        val screen = scan()
        screen.sees(PhoneBluetooth.WATCH)
        assertEquals(0xFF18D47C.toInt(), screen.finderColour)
        pass(1100)
        assertNull(shadowOf(screen).nextStartedActivity)
        pass(100)
        assertEquals(ConnectingStateActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFrameWithNoCodeGivesNoResultAndTheScanGoesOn() {
        PhoneBluetooth.grant()
        val screen = scan()
        screen.sees(null)
        assertEquals(Color.WHITE, screen.finderColour)
        screen.sees(PhoneBluetooth.WATCH)
        assertEquals(0xFF18D47C.toInt(), screen.finderColour)
    }

    @Test
    fun refusedCameraShowsTheDialogAndExitClosesTheScreen() {
        val screen = scan()
        pass(150)
        // the system's refusal, as the request's result hands it on (the request itself fails on the hidden names)
        screen.permissionRequester!!.deniedCallback(arrayOf(""))
        pass(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(screen.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        pass(0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withTheReminderFlagOnTheReminderShowsBeforeScanning() {
        RemoteConfig.values["flag_ten"] = "true"
        PhoneBluetooth.grant()
        val screen = scan()
        pass(300)
        val reminder = screen.supportFragmentManager.fragments.filterIsInstance<ReminderInstallDialog>().single()
        screen.sees(PhoneBluetooth.WATCH)
        assertEquals(Color.WHITE, screen.finderColour)

        reminder.dismiss()
        pass(0)
        screen.sees(PhoneBluetooth.WATCH)
        assertEquals(0xFF18D47C.toInt(), screen.finderColour)
    }

    @Test
    fun backShowsALoadedBackPressAdAndWithoutOneLeaves() {
        PhoneBluetooth.grant()
        val screen = scan()
        BackPressAdSource.loadAd(screen, null)
        pass(0)
        assertTrue(BackPressAdSource.isProviderLoaded())
        screen.onBackPressed()
        assertTrue(AdTimestamps.interstitialShownAt > 0)
        assertFalse(screen.isFinishing)

        pass(0)
        BackPressAdSource.provider = null
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
