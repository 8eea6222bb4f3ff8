package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PrefsWrapper
import app.dialog.LanguagePickerDialog
import app.dialog.ResultDialogFragment
import app.dialog.SilentTimeDialog
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

/** Settings behind the signature checks: its rows, the watch links, the do-not-disturb sheet, the VIP header. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class SettingsActivityTest {

    private lateinit var controller: ActivityController<SettingsActivity>
    private val screen get() = controller.get()

    /** Unpaid, the hidden settings' shared key reads as its default. */
    @Before
    fun start() {
        StringDecoder.isPro = false
        PrefsWrapper.putString("", "")
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // a changed row is rebound in place, with no old copy fading out
        screen.findViewById<RecyclerView>(R.id.settingList).itemAnimator = null
        idle()
    }

    /** Runs what is due on the main looper and lays the whole list out. */
    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        layout()
    }

    private fun layout() {
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        list.measure(exactly(1080), exactly(6000))
        list.layout(0, 0, 1080, 6000)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun rows(): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(title: Int): View =
        rows().single { it.findViewById<TextView>(R.id.tvItemText)?.text == screen.getString(title) }

    /** A finger's tap: the rows' click guard reads the wall clock, so a second tap on a row comes 0.8 s later. */
    private fun tap(title: Int) {
        Thread.sleep(800)
        idle(1000)
        row(title).performClick()
    }

    private fun started(): Intent = shadowOf(screen).nextStartedActivity

    private fun results() = screen.supportFragmentManager.fragments.filterIsInstance<ResultDialogFragment>()

    private fun subText(title: Int) = row(title).findViewById<TextView>(R.id.tvItemSubText).text.toString()

    @Test
    fun notificationsOpensTheNotificationManager() {
        tap(R.string.notify)
        assertEquals(NotificationManagerActivity::class.java.name, started().component?.className)
    }

    @Test
    fun rowsOpenTheirScreensAndSheets() {
        tap(R.string.feedback)
        assertEquals(FeedbackActivity::class.java.name, started().component?.className)

        tap(R.string.language)
        idle()
        assertEquals(1, screen.supportFragmentManager.fragments.filterIsInstance<LanguagePickerDialog>().size)

        tap(R.string.tishhh_share_apppppp)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(screen.getString(R.string.share_please), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))

        tap(R.string.term_of_services)
        val terms = started()
        assertEquals(TermsOfUseActivity::class.java.name, terms.component?.className)
        assertEquals(screen.getString(R.string.terms_of_use), terms.getStringExtra("title"))
    }

    @Test
    fun watchLinksEndInTheFailureSheetWithoutPlayServicesAndRunAgainOnceItIsDismissed() {
        // while a lookup runs (state 1 until it answers; here it fails at once), a tap does nothing
        screen.loadState = 1
        tap(R.string.get_watch_links)
        idle(2000)
        assertTrue(results().isEmpty())
        screen.loadState = 0

        tap(R.string.get_watch_links)
        idle(2000)
        val sheet = results().single()
        assertEquals(
            screen.getString(R.string.result_failure),
            sheet.requireView().findViewById<TextView>(R.id.tvResult).text.toString()
        )
        assertEquals(View.INVISIBLE, row(R.string.get_watch_links).findViewById<View>(R.id.ivLoading).visibility)

        tap(R.string.get_watch_links)
        idle(2000)
        assertEquals(1, results().size)

        sheet.requireView().findViewById<View>(R.id.btnOk).performClick()
        idle()
        assertTrue(results().isEmpty())
        tap(R.string.get_watch_links)
        idle(2000)
        assertEquals(1, results().size)
    }

    @Test
    fun theFailureSheetStaysAFailureWhenTheScreenIsRecreated() {
        tap(R.string.get_watch_links)
        idle(2000)
        controller.recreate()
        idle()
        assertEquals(
            screen.getString(R.string.result_failure),
            results().single().requireView().findViewById<TextView>(R.id.tvResult).text.toString()
        )
    }

    private fun silentSheet(): SilentTimeDialog? =
        screen.supportFragmentManager.fragments.filterIsInstance<SilentTimeDialog>().singleOrNull()

    private fun setSilent(button: Int, toast: Int) {
        tap(R.string.dont_disturb)
        idle()
        val sheet = silentSheet()!!
        assertNotNull(sheet.requireView().findViewById<View>(R.id.tvFrom))
        idle(1000)
        sheet.requireView().findViewById<View>(button).performClick()
        idle()
        assertNull(silentSheet())
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast())
        // the saved times are read under hidden keys and don't parse: no window
        assertEquals(screen.getString(R.string.always).uppercase(), subText(R.string.dont_disturb))
    }

    @Test
    fun doNotDisturbOnAndOffCloseTheSheetWithTheirToast() {
        setSilent(R.id.btnOn, R.string.silent_on_success)
        setSilent(R.id.btnOff, R.string.modify_success)
    }

    @Test
    fun vipHeaderShowsWhileUnpaidAndGoesOnResumeOncePro() {
        val title = screen.getString(R.string.vip_premium_title)
        assertTrue(rows().any { it.findViewById<TextView>(R.id.tvTitle)?.text == title })

        StringDecoder.isPro = true
        controller.pause().resume()
        idle()
        assertTrue(rows().none { it.findViewById<TextView>(R.id.tvTitle)?.text == title })
        assertEquals(10, rows().count { it.findViewById<View>(R.id.tvItemText) != null })
        StringDecoder.isPro = false
    }
}
