package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import ads.banner.HelpDialogLauncher
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common.PrefsWrapper
import app.dialog.HelpFragment
import app.dialog.ItemKind
import integrity.ShadowSignatureGuard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import wearos.smart.watch.bt.sync.notifier.R

/** The help screen's questions and the help sheets it opens, behind the signature checks. */
@RunWith(RobolectricTestRunner::class)
class HelpIndexActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun flagUnset() {
        ShadowSignatureGuard.reset()
        PrefsWrapper.prefs.getMmkv().clearAll()
    }

    @After
    fun clearStore() {
        // the store outlives the test; the "still having trouble" flag's hidden key "" is shared by many settings
        PrefsWrapper.prefs.getMmkv().clearAll()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun help(): HelpIndexActivity =
        Robolectric.buildActivity(HelpIndexActivity::class.java, Intent(app, HelpIndexActivity::class.java)).setup().get()
            .also { idle() }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun openHelpStartsTheHelpScreenWithItsSource() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HelpDialogLauncher.openHelp(host, "settings")
        val next = shadowOf(host).nextStartedActivity
        assertEquals(HelpIndexActivity::class.java.name, next.component?.className)
        val help = Robolectric.buildActivity(HelpIndexActivity::class.java, next).setup().get()
        assertEquals(2, ShadowSignatureGuard.failures)
        assertEquals("settings", help.source)
    }

    @Test
    fun withoutTheShadowTheCheckStopsTheHelpScreen() {
        assertThrows(SecurityException::class.java) { help() }
    }

    // The answer under a question row (header first, then the four questions).
    private fun answer(list: RecyclerView, row: Int): View =
        (list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ViewGroup>(R.id.foldView)).getChildAt(1)

    private fun tapQuestion(list: RecyclerView, row: Int) {
        (list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ViewGroup>(R.id.foldView)).getChildAt(0)
            .performClick()
        // the fold and the scroll are laid out, the row's change animation ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // rows pushed off the screen are not laid out
    private fun shownAnswers(list: RecyclerView) =
        (1..4).filter { list.findViewHolderForAdapterPosition(it) != null && answer(list, it).visibility == View.VISIBLE }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun aTapMarksOneQuestionAndUnfoldsItsAnswer() {
        val list = help().findViewById<RecyclerView>(R.id.rvList)
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(listOf<Int>(), shownAnswers(list))
        tapQuestion(list, 1)
        assertEquals(listOf(1), shownAnswers(list))
        tapQuestion(list, 3)
        assertEquals(listOf(3), shownAnswers(list))
        tapQuestion(list, 3)
        assertEquals(listOf<Int>(), shownAnswers(list))
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class], qualifiers = "w320dp-h500dp")
    fun aQuestionWhoseAnswerRunsOffTheScreenIsScrolledIntoView() {
        val list = help().findViewById<RecyclerView>(R.id.rvList)
        tapQuestion(list, 4)
        val row = list.findViewHolderForAdapterPosition(4)!!.itemView
        assertTrue(list.computeVerticalScrollOffset() > 0)
        assertTrue(list.layoutManager!!.isViewPartiallyVisible(row, true, true))
    }

    private fun sheet(activity: FragmentActivity): HelpFragment? =
        activity.supportFragmentManager.findFragmentByTag(HelpFragment::class.java.simpleName) as HelpFragment?

    private fun view(sheet: HelpFragment, id: Int): View = sheet.requireView().findViewById(id)

    /** Next, once its 800 ms debounce has passed (it counts on the wall clock). */
    private fun next(sheet: HelpFragment) {
        Thread.sleep(810)
        view(sheet, R.id.btnNext).performClick()
        idle()
    }

    private fun assertPicturePage(sheet: HelpFragment, picture: Int) {
        assertEquals(View.VISIBLE, view(sheet, R.id.ivMain).visibility)
        assertEquals(View.GONE, view(sheet, R.id.videoView).visibility)
        assertEquals(picture, sheet.getItems()[currentPage(sheet)].res)
    }

    private fun assertVideoPage(sheet: HelpFragment, clip: Int) {
        assertEquals(View.VISIBLE, view(sheet, R.id.videoView).visibility)
        assertEquals(View.VISIBLE, view(sheet, R.id.llReplay).visibility)
        assertEquals(View.GONE, view(sheet, R.id.ivMain).visibility)
        val video = (view(sheet, R.id.videoView) as ViewGroup).getChildAt(0) as VideoView
        assertTrue(shadowOf(video).videoURIString.endsWith("/$clip"))
    }

    private fun currentPage(sheet: HelpFragment) =
        (view(sheet, R.id.guideBanner) as androidx.viewpager2.widget.ViewPager2).currentItem

    private fun title(sheet: HelpFragment) = (view(sheet, R.id.tvTitle) as android.widget.TextView).text.toString()

    /** The Bluetooth sheet from the header, walked to its done page. */
    private fun bluetoothSheetAtDonePage(activity: HelpIndexActivity): HelpFragment {
        activity.findViewById<View>(R.id.flHow2Use).performClick()
        idle()
        val sheet = sheet(activity)!!
        assertEquals(app.getString(2132017887), title(sheet))
        assertPicturePage(sheet, R.mipmap.bt_help_0)
        for ((page, clip) in listOf(R.raw.bt_help_1, R.raw.bt_help_2, R.raw.bt_help_3).withIndex()) {
            next(sheet)
            assertEquals(page + 1, currentPage(sheet))
            assertVideoPage(sheet, clip)
        }
        next(sheet)
        assertEquals(app.getString(2132017891), title(sheet))
        assertPicturePage(sheet, R.mipmap.help_pic_done)
        return sheet
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun bluetoothSheetWalksPictureThreeVideosAndDonePageThenCloses() {
        val activity = help()
        val sheet = bluetoothSheetAtDonePage(activity)
        // "still having trouble?" waits for its flag
        assertEquals(View.INVISIBLE, view(sheet, R.id.tvStillTrouble).visibility)
        next(sheet)
        assertNull(sheet(activity))
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun stillHavingTroubleOnceItsFlagIsSetOpensTheQrSheet() {
        PrefsWrapper.putBoolean("", true)
        val activity = help()
        val sheet = bluetoothSheetAtDonePage(activity)
        val stillTrouble = view(sheet, R.id.tvStillTrouble)
        assertEquals(View.VISIBLE, stillTrouble.visibility)
        stillTrouble.performClick()
        idle()
        val qr = activity.supportFragmentManager.fragments.filterIsInstance<HelpFragment>().single()
        assertTrue(qr !== sheet)
        assertEquals(HelpFragment.items(ItemKind.Loading, false).map { it.res }, qr.getItems().map { it.res })
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun qrSheetWalksThreeVideosAndADonePicture() {
        val activity = help()
        HelpDialogLauncher.showHelpFragment(activity, ItemKind.Loading, "")
        idle()
        val sheet = sheet(activity)!!
        assertVideoPage(sheet, R.raw.qr_help_1)
        next(sheet)
        assertVideoPage(sheet, R.raw.qr_help_2)
        next(sheet)
        assertVideoPage(sheet, R.raw.qr_help_3)
        next(sheet)
        assertEquals(3, currentPage(sheet))
        assertPicturePage(sheet, R.mipmap.help_pic_done)
        next(sheet)
        assertNull(sheet(activity))
    }

    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun theQrSheetStaysTheQrSheetWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(HelpIndexActivity::class.java).setup()
        HelpDialogLauncher.showHelpFragment(controller.get(), ItemKind.Loading, "")
        idle()
        controller.recreate()
        idle()
        assertVideoPage(sheet(controller.get())!!, R.raw.qr_help_1)
    }
}
