package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.PrefsWrapper
import integrity.ShadowSignatureGuard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.theme.ThemeCategoryLayout
import start.PhoneBluetooth
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

/** The notification themes behind the signature check: three rows of six cards, two of them free. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class ThemeActivityTest {

    /** No theme saved: the hidden settings' shared key reads as its default. */
    @Before
    fun nothingSaved() {
        PrefsWrapper.putString("", "")
    }

    /** No watch linked, and no config from one kept. */
    @After
    fun unlinked() {
        App.appModule!!.onDisconnectRequested()
        idle()
        App.appModule!!.appConfigFlow.resetReplayCache()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun themes(): ThemeActivity = Robolectric.buildActivity(ThemeActivity::class.java).setup().get().also { idle(100) }

    /** The Simple row's card [index], scrolled into view. */
    private fun card(screen: ThemeActivity, index: Int): View {
        val list = screen.findViewById<ThemeCategoryLayout>(R.id.categorySimple).findViewById<RecyclerView>(R.id.rvTheme)
        list.scrollToPosition(index)
        idle(100)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun marked(screen: ThemeActivity) = (0 until 6).filter { card(screen, it).findViewById<View>(R.id.ivSelected).visibility == View.VISIBLE }

    private fun locked(screen: ThemeActivity) = (0 until 6).filter { card(screen, it).findViewById<View>(R.id.ivVipFlag).visibility == View.VISIBLE }

    @Test
    fun simpleOneIsMarkedAndSimpleTwoIsMarkedAloneWithAToast() {
        val screen = themes()
        assertEquals(listOf(0), marked(screen))
        assertEquals(listOf(2, 3, 4, 5), locked(screen))

        card(screen, 1).performClick()
        idle()
        assertEquals(listOf(1), marked(screen))
        assertEquals(screen.getString(R.string.theme_applied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLockedCardOpensTheIapScreen() {
        val screen = themes()
        card(screen, 2).performClick()
        idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(IAPActivity::class.java.name, next.component?.className)
        assertEquals(5, next.getIntExtra("source", -1))
        assertEquals(listOf(0), marked(screen))
    }

    @Test
    fun withALinkedWatchOfAnOlderVersionTheUpgradeWarningShowsAndAChoiceIsNotToasted() {
        PhoneBluetooth.turnOn()
        val watch = PhoneBluetooth.link()
        // the config frame keeps only its code under the hidden keys: the watch's version reads as -1003, below 21070
        watch.feed("""{"":-1003}""")
        val until = System.currentTimeMillis() + 5000
        while (App.appModule!!.appConfigFlow.replayCache.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
        val screen = themes()
        idle(600)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llWarning).visibility)

        card(screen, 1).performClick()
        idle()
        assertEquals(listOf(1), marked(screen))
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
