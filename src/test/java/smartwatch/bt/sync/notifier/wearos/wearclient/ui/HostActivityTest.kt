package smartwatch.bt.sync.notifier.wearos.wearclient.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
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
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.CurvedTimeTextView
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.NormalTimeTextView
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = WearApplication::class, qualifiers = "w227dp-h227dp-round-watch")
class HostActivityTest {

    private val app: WearApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun freshState() {
        WearApplication.instance = null
    }

    @Test
    fun startShowsHomeAndItsWayToTheMessages() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Home", host.navController?.currentDestination?.route)
        val compose = host.window.decorView.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as ViewGroup
        val root = compose.getChildAt(0) as RootForTest
        val messages = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Messages" }
        messages.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(MsgV1ListActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun restartExtrasOpenTheGroupListOnceThenAreCleared() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        controller.newIntent(Intent().putExtra("action:reStart", true).putExtra("groupKey", "com.chat"))
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MsgV2ListActivity::class.java.name, opened.component?.className)
        assertEquals("com.chat", opened.getStringExtra("groupKey"))

        controller.get().handleRestartIntent()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertFalse(controller.get().intent.hasExtra("groupKey"))
    }

    @Test
    fun configurationChangeRestartsHostInANewTask() {
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(HostActivity::class.java.name, restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }

    @Test
    fun timeViewsFollowThe12Or24HourSettingAndTick() {
        // a zone where it is now 15:xx, so the 12-hour clock shows "3:xx" and the 24-hour one "15:xx"
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (15 - utcHour + 36) % 24 - 12)))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        val normal = NormalTimeTextView(activity, null)
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        val curved = CurvedTimeTextView(activity, null)
        assertTrue(normal.text.startsWith("3:"))
        assertTrue(curved.text.orEmpty().startsWith("15:"))

        activity.setContentView(FrameLayout(activity).apply { addView(normal); addView(curved) })
        normal.text = ""
        curved.text = ""
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(normal.text.startsWith("3:"))
        assertTrue(curved.text.orEmpty().startsWith("15:"))
    }
}
