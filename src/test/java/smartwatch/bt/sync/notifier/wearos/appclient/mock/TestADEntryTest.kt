package smartwatch.bt.sync.notifier.wearos.appclient.mock

import android.os.Looper
import android.widget.TextView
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
import wearos.smart.watch.bt.sync.notifier.R

@RunWith(RobolectricTestRunner::class)
class TestADEntryTest {

    /** The keys the CheckAdFlagAction row and the number input write (hidden strings stay as written). */
    private val flagKey = "F2UWdRVfAGEeX1ZfA24OYgtl"
    private val numberKey = "F2UWdRVfCGQxYgZuCGUdXw5uRWVAdj5s"

    @Before
    fun clearStore() {
        PrefsWrapper.putInt(1, flagKey)
        PrefsWrapper.putLong(-1L, numberKey)
    }

    private fun entry(): TestADEntry = Robolectric.buildActivity(TestADEntry::class.java).setup().get()

    @Test
    fun checkAdFlagRowFlipsItsFlag() {
        val list = entry().findViewById<RecyclerView>(R.id.list)
        assertEquals(17, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(0, PrefsWrapper.getInt(flagKey, 1))
        assertEquals("loXH6eWtj4j-5e2f", ShadowToast.getTextOfLatestToast())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, PrefsWrapper.getInt(flagKey, 0))
    }

    @Test
    fun numberInputStoresALongAndIgnoresText() {
        val entry = entry()
        entry.findViewById<TextView>(R.id.editText).text = "1234567890123"
        entry.findViewById<TextView>(R.id.saveNumber).performClick()
        assertEquals(1234567890123L, PrefsWrapper.getLong(numberKey, 0L))
        assertEquals("m67K58-uj4j-5e2fOg==1234567890123HnM=", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        entry.findViewById<TextView>(R.id.editText).text = "x"
        entry.findViewById<TextView>(R.id.saveNumber).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1234567890123L, PrefsWrapper.getLong(numberKey, 0L))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
