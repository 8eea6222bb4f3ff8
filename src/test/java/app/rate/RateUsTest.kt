package app.rate

import android.content.Intent
import android.os.Looper
import app.common.MmkvStore
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.FeedbackActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import start.PhoneBluetooth
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        PhoneBluetooth.handAdapter()
        PhoneBluetooth.grant()
        MmkvStore.getMmkv().clearAll()
        AppConfig.surveyShown = true
        RateUsLogic.rateDialogObserver?.showOnStart = false
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home(): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java).setup().also { pass(100) }

    private fun latest() = ShadowDialog.getLatestDialog()

    private fun starSheet(home: HomeActivity): RateUsDialog {
        RateUsLogic.showRateDialog(home, -1)
        return latest() as RateUsDialog
    }

    private fun opened(home: HomeActivity) = shadowOf(home).nextStartedActivity

    @Test
    fun askYesOpensTheStarSheetAndNoOpensFeedback() {
        val home = home().get()
        RateUsLogic.showPromptDialog(home, -1)
        val ask = latest() as RateAndFeedbackDialog
        assertEquals(RateState.AskState, ask.state)
        ask.tvOk!!.performClick()
        assertFalse(ask.isShowing)
        assertTrue(latest() is RateUsDialog)

        RateUsLogic.showPromptDialog(home, -1)
        (latest() as RateAndFeedbackDialog).tvNotOk!!.performClick()
        assertEquals(FeedbackActivity::class.java.name, opened(home).component?.className)
    }

    @Test
    fun rateStaysOffUntilAStarAndTheLitTopStarStepsBackOne() {
        val sheet = starSheet(home().get())
        assertFalse(sheet.rateText!!.isEnabled)
        val unrated = sheet.titleText!!.text.toString()

        sheet.star3!!.performClick()
        pass(300)
        assertEquals(3, sheet.rating)
        assertTrue(sheet.rateText!!.isEnabled)
        assertNotEquals(unrated, sheet.titleText!!.text.toString())
        assertEquals(
            wearos.smart.watch.bt.sync.notifier.R.mipmap.rate_pic_rate_3,
            shadowOf(sheet.rateIcon!!.drawable).createdFromResId
        )

        sheet.star3!!.performClick()
        assertEquals(2, sheet.rating)
    }

    @Test
    fun fiveStarsAndRateOpenTheStoreListingThenTheThanksSheetOnReturn() {
        val controller = home()
        val home = controller.get()
        val sheet = starSheet(home)
        sheet.star5!!.performClick()
        sheet.rateText!!.performClick()
        assertFalse(sheet.isShowing)

        val store = opened(home)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=" + home.packageName, store.dataString)

        controller.pause().stop().restart().resume()
        val thanks = latest() as RateAndFeedbackDialog
        assertEquals(RateState.ThanksState, thanks.state)
        assertTrue(thanks.isShowing)
    }

    @Test
    fun fewerStarsAndRateOpenFeedback() {
        val home = home().get()
        val sheet = starSheet(home)
        sheet.star4!!.performClick()
        sheet.rateText!!.performClick()
        assertEquals(FeedbackActivity::class.java.name, opened(home).component?.className)
    }

    @Test
    fun aTriggerCountsAsShownUnderTheHiddenKeySoNothingShows() {
        val home = home().get()
        // Home's link trigger (8) and the fourth start's (16): trigger and shown bits share the key ""
        RateUsLogic.markReminderShown(8)
        RateUsLogic.markReminderShown(16)
        val before = latest()
        assertFalse(RateUsLogic.tryShowRateUs(home))
        assertSame(before, latest())
    }
}
