package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.billing.IapLog
import app.common.PrefsWrapper
import app.util2.AppUtils
import iapclient.BillingManager
import integrity.ShadowSignatureGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CommonSwitch
import start.PhoneApps
import start.ShadowBillingClient
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

/** The notification manager behind the signature check: the phone's launcher apps, their switches, the search, the gates. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class, ShadowBillingClient::class], instrumentedPackages = [ShadowBillingClient.PACKAGE])
class NotificationManagerActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Three other apps on the launcher, nothing saved, no list kept, billing not connected (a direct start). */
    @Before
    fun phone() {
        PhoneApps.install()
        App.instance.appInfoList = null
        AppUtils.notificationSettings = null
        // the hidden settings' shared key reads as its default
        PrefsWrapper.putString("", "")
        ShadowBillingClient.reset()
        BillingManager.getInstance().client?.endConnection()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun screen() = shownManager()

    private fun rows(screen: NotificationManagerActivity): List<View> {
        idle(100)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(screen: NotificationManagerActivity) = rows(screen).map { it.findViewById<TextView>(R.id.tvAppName).text.toString() }

    private fun switches(screen: NotificationManagerActivity) = rows(screen).map { it.findViewById<CommonSwitch>(R.id.btnSwitch).isChecked }

    private fun top(screen: NotificationManagerActivity) = screen.findViewById<CommonSwitch>(R.id.switchAll).isChecked

    private fun started(screen: NotificationManagerActivity): Intent = shadowOf(screen).nextStartedActivity

    @Test
    fun launcherAppsAreListedByNameAndARowsCoverFlipsItsSwitch() {
        val screen = screen().get()
        assertEquals(listOf("Bank", "Calendar", "Messenger"), names(screen))
        assertEquals(listOf(true, true, true), switches(screen))
        assertTrue(top(screen))

        rows(screen)[0].findViewById<View>(R.id.itemCover).performClick()
        assertEquals(listOf(false, true, true), switches(screen))
        assertEquals(listOf(false, true, true), screen.appInfoList!!.map { it.open })
        assertTrue(top(screen))

        rows(screen)[1].findViewById<View>(R.id.itemCover).performClick()
        rows(screen)[2].findViewById<View>(R.id.itemCover).performClick()
        assertFalse(top(screen))
    }

    @Test
    fun topSwitchFlipsAllAndRedraws() {
        val screen = screen().get()
        screen.findViewById<View>(R.id.switchCover).performClick()
        assertFalse(top(screen))
        assertEquals(listOf(false, false, false), switches(screen))

        screen.findViewById<View>(R.id.switchCover).performClick()
        assertTrue(top(screen))
        assertEquals(listOf(true, true, true), switches(screen))
    }

    @Test
    fun searchNarrowsTheListIgnoringCaseAndShowsTheEmptyViewWithoutMatch() {
        val screen = screen().get()
        val search = screen.findViewById<EditText>(R.id.etSearch)
        search.setText("cAL")
        assertEquals(listOf("Calendar"), names(screen))

        search.setText("zz")
        val shown = rows(screen).single()
        assertEquals(screen.getString(R.string.list_empty), (shown as TextView).text.toString())

        search.setText("")
        assertEquals(listOf("Bank", "Calendar", "Messenger"), names(screen))
    }

    @Test
    fun billingConnectedAndUnpaidTheIconsOpenTheIapScreenAndTheGoProBarShowsOnReturn() {
        // the billing service connected and the purchases restored, as the splash does: none owned
        IapLog.queryPurchases(true, null, null)
        idle()
        assertTrue(BillingManager.getInstance().isReady)
        assertFalse(StringDecoder.isPro)
        val controller = screen()
        val screen = controller.get()
        val goPro = screen.findViewById<View>(R.id.llGoPro)
        assertEquals(View.GONE, goPro.visibility)

        screen.findViewById<View>(R.id.themeAll).performClick()
        val iap = started(screen)
        assertEquals(IAPActivity::class.java.name, iap.component?.className)
        assertEquals(5, iap.getIntExtra("source", -1))
        controller.pause().stop().restart().resume()
        idle(300)
        assertEquals(View.VISIBLE, goPro.visibility)

        rows(screen)[1].findViewById<View>(R.id.ivVibrate).performClick()
        val vibrationIap = started(screen)
        assertEquals(IAPActivity::class.java.name, vibrationIap.component?.className)
        assertEquals(6, vibrationIap.getIntExtra("source", -1))
    }

    @Test
    fun billingNotConnectedTheIconsOpenTheirScreens() {
        val screen = screen().get()
        assertFalse(BillingManager.getInstance().isReady)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llGoPro).visibility)

        screen.findViewById<View>(R.id.themeAll).performClick()
        assertEquals(ThemeActivity::class.java.name, started(screen).component?.className)
        rows(screen)[0].findViewById<View>(R.id.ivVibrate).performClick()
        assertEquals(VibrationSettingActivity::class.java.name, started(screen).component?.className)
    }
}

/** The notification manager, once its list of apps, queried off the main thread, is shown (also VibrationSettingActivityTest's). */
internal fun shownManager(): ActivityController<NotificationManagerActivity> {
    val main = shadowOf(Looper.getMainLooper())
    val controller = Robolectric.buildActivity(NotificationManagerActivity::class.java).setup()
    val until = System.currentTimeMillis() + 5000
    while (controller.get().adapter == null && System.currentTimeMillis() < until) {
        Thread.sleep(10)
        main.idle()
    }
    main.idleFor(Duration.ofMillis(100))
    return controller
}
