package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetWorkDisableActivityTest {

    @Test
    fun backDoesNotLeave() {
        val activity = Robolectric.buildActivity(NetWorkDisableActivity::class.java).setup().get()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
