package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.PhoneBluetooth
import wearos.smart.watch.bt.sync.notifier.R

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class DevicesSearchResultActivityTest {

    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
    }

    private fun search() = Robolectric.buildActivity(DevicesSearchResultActivity::class.java).setup().get()

    @Test
    fun watchIsListedAbovePhoneAndTappingItConnectsUntilItFails() {
        PhoneBluetooth.grant()
        PhoneBluetooth.handAdapter()
        val search = search()
        val list = search.findViewById<RecyclerView>(R.id.boundList)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDeviceName).text }
        assertEquals(listOf("Watch", "Phone"), names)
        assertTrue(PhoneBluetooth.adapter.isDiscovering)
        // never linked: no "connection lost"
        assertNull(ShadowToast.getTextOfLatestToast())

        list.getChildAt(0).performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(ConnectingStateActivity::class.java.name, next.component?.className)
        // the extras' hidden keys collapse into one: the address, put last, is what arrives
        assertEquals(PhoneBluetooth.WATCH, next.getStringExtra(""))

        val controller = Robolectric.buildActivity(ConnectingStateActivity::class.java, next).create()
        val tip = controller.get().findViewById<TextView>(R.id.tvTipMain)
        assertEquals(search.getString(R.string.Handshaking_please_wait_something), tip.text.toString())
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.videoView).visibility)
        // the hidden RFCOMM UUID can't make a socket: the connection ends Failed
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(search.getString(R.string.connect_failed), tip.text.toString())
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.btnDown).visibility)
    }

    @Test
    fun withoutPermissionsTheSearchFinishes() {
        PhoneBluetooth.handAdapter()
        assertTrue(search().isFinishing)
    }
}
