package smartwatch.bt.sync.notifier.wearos.appclient.mock

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PrefsWrapper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestMainEntryTest {

    /** The key row 3 reads and writes (hidden strings stay as written). */
    private val rowThreeKey = "F2UWdRVfCGQxYQtsOWUBYQVsZQ=="

    @Before
    fun clearStore() {
        PrefsWrapper.putInt(1, rowThreeKey)
        PrefsWrapper.putInt(7, "")
    }

    private fun entry(): TestMainEntry = Robolectric.buildActivity(TestMainEntry::class.java).setup().get()

    /** Taps row [number] (from 1), scrolled to as a finger would. */
    private fun tap(entry: TestMainEntry, number: Int) {
        val list = entry.findViewById<RecyclerView>(R.id.list)
        (list.layoutManager as GridLayoutManager).scrollToPositionWithOffset(number - 1, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(number - 1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsItsRowsAndRowFifteenOpensATwoRowSheet() {
        val entry = entry()
        assertEquals(69, entry.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        tap(entry, 15)
        val sheet = entry.supportFragmentManager.fragments.filterIsInstance<TestMainFragment>().single()
        assertEquals(2, (sheet.requireView() as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun rowThreeTappedTwiceRestoresItsStoredValue() {
        val entry = entry()
        tap(entry, 3)
        assertEquals(0, PrefsWrapper.getInt(rowThreeKey, 1))
        assertEquals("loXH6eWtj4j-5e2f", ShadowToast.getTextOfLatestToast())
        tap(entry, 3)
        assertEquals(1, PrefsWrapper.getInt(rowThreeKey, 0))
        assertEquals("lYnn5c6Aj4j-5e2f", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowTwentyFiveStoresZeroForInputThatIsNoNumber() {
        val entry = entry()
        tap(entry, 25)
        val input = entry.supportFragmentManager.fragments.filterIsInstance<app.actions.InputDialogFragment>().single()
        input.requireView().findViewById<TextView>(R.id.etInput).text = "abc"
        input.requireView().findViewById<View>(R.id.tvOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, PrefsWrapper.getInt("", -1))
    }

    @Test
    fun rowFortyOneOpensTheLanguagePicker() {
        val entry = entry()
        tap(entry, 41)
        assertEquals(LanguagePickerActivity::class.java.name, shadowOf(entry).nextStartedActivity.component?.className)
    }

    @Test
    fun rowSixtyShowsTheBuyLoadingAndHidesItAfterSixSeconds() {
        val entry = entry()
        tap(entry, 60)
        val loading = entry.findViewById<View>(R.id.buyLoading)
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800))
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, loading.visibility)
    }
}
