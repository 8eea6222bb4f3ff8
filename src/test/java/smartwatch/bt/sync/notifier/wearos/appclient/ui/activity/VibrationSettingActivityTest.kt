package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.sync.SyncState
import app.common.PrefsWrapper
import app.common.VibratorUtil
import app.dialog.UpdateRequiredDialog
import app.util2.AppUtils
import iapclient.BillingManager
import integrity.ShadowSignatureGuard
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import start.PhoneApps
import start.ShadowBillingClient
import vibration.VibrationRepository
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

/** The vibration style screen, opened from the notification manager behind its signature check. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class, ShadowBillingClient::class], instrumentedPackages = [ShadowBillingClient.PACKAGE])
class VibrationSettingActivityTest {

    private val styles = VibratorUtil.patterns.keys.toList()

    /** Three other apps on the launcher, no style saved, billing not connected (a direct start). */
    @Before
    fun phone() {
        PhoneApps.install()
        App.instance.appInfoList = null
        AppUtils.notificationSettings = null
        PrefsWrapper.putString("", "")
        PrefsWrapper.putString("vibration_setting", "")
        ShadowBillingClient.reset()
        BillingManager.getInstance().client?.endConnection()
    }

    /** No watch connected, and no config from one kept. */
    @After
    fun unlinked() {
        App.appModule!!.stateLiveData.value = SyncState.Idle
        App.appModule!!.appConfigFlow.resetReplayCache()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun manager() = shownManager()

    private fun rows(list: RecyclerView): List<View> {
        idle(100)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun appRows(screen: NotificationManagerActivity) = rows(screen.findViewById(R.id.recyclerView))

    private fun icon(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    private fun vibration(intent: Intent) = Robolectric.buildActivity(VibrationSettingActivity::class.java, intent).setup().also { idle(100) }

    private fun styleRows(screen: VibrationSettingActivity) = rows(screen.findViewById(R.id.rvStyle))

    private fun marked(screen: VibrationSettingActivity) =
        styleRows(screen).indices.filter { styleRows(screen)[it].findViewById<View>(R.id.ivSelected).visibility == View.VISIBLE }

    /** Opens the screen from the manager's view [icon], taps the style [index] and goes back to the manager. */
    private fun choose(manager: ActivityController<NotificationManagerActivity>, icon: View, index: Int): VibrationSettingActivity {
        icon.performClick()
        val intent = shadowOf(manager.get()).nextStartedActivity
        assertEquals(VibrationSettingActivity::class.java.name, intent.component?.className)
        manager.pause().stop()
        val screen = vibration(intent).get()
        styleRows(screen)[index].performClick()
        idle()
        assertEquals(listOf(index), marked(screen))
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        manager.restart().resume()
        idle(100)
        return screen
    }

    @Test
    fun theTopIconsStyleIsMarkedPlayedSavedAndShownOnTheTopIcon() {
        val controller = manager()
        val manager = controller.get()
        val vbAll = manager.findViewById<View>(R.id.vbAll)
        assertEquals(R.drawable.ic_vibration, icon(vbAll))

        val vibrator = shadowOf(manager.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        choose(controller, vbAll, 2)
        assertArrayEquals(VibratorUtil.patterns[styles[2]], vibrator.pattern)
        assertEquals(styles[2], VibrationRepository.getSnapshot().defaultStyleKey)
        assertEquals(VibrationSettingActivity.getVibrationIcon(styles[2]), icon(vbAll))
        assertEquals(List(3) { VibrationSettingActivity.getVibrationIcon(styles[2]) }, appRows(manager).map { icon(it.findViewById(R.id.ivVibrate)) })
    }

    @Test
    fun anAppsRowChangesOnlyThatRowsIconAndReopenedMarksItsStyle() {
        val controller = manager()
        val manager = controller.get()
        choose(controller, appRows(manager)[1].findViewById(R.id.ivVibrate), 3)
        val chosen = VibrationSettingActivity.getVibrationIcon(styles[3])
        assertEquals(listOf(R.drawable.ic_vibration, chosen, R.drawable.ic_vibration), appRows(manager).map { icon(it.findViewById(R.id.ivVibrate)) })
        assertEquals(R.drawable.ic_vibration, icon(manager.findViewById(R.id.vbAll)))

        appRows(manager)[1].findViewById<View>(R.id.ivVibrate).performClick()
        val reopened = vibration(shadowOf(manager).nextStartedActivity).get()
        assertEquals(listOf(3), marked(reopened))
        // a row's Play plays its pattern and marks nothing
        styleRows(reopened)[4].findViewById<View>(R.id.tvPlay).performClick()
        assertArrayEquals(VibratorUtil.patterns[styles[4]], shadowOf(manager.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).pattern)
        assertEquals(listOf(3), marked(reopened))
        manager.findViewById<View>(R.id.vbAll).performClick()
        assertEquals(listOf(0), marked(vibration(shadowOf(manager).nextStartedActivity).get()))
    }

    /** The screen for all apps after style [changeTo] was tapped (none: unchanged), with back pressed. */
    private fun back(changeTo: Int?): VibrationSettingActivity {
        val screen = vibration(Intent(ApplicationProvider.getApplicationContext(), VibrationSettingActivity::class.java)).get()
        changeTo?.let { styleRows(screen)[it].performClick() }
        idle()
        screen.onBackPressedDispatcher.onBackPressed()
        idle()
        return screen
    }

    private fun connect(version: Int) {
        App.appModule!!.stateLiveData.value = SyncState.Ready
        App.appModule!!.appConfigFlow.tryEmit(AppConfigReceivedBean(clientVersionCode = version))
    }

    @Test
    fun backLeavesUnlessChangedWithAConnectedWatchOlderThan21110WhichAsksFirst() {
        assertTrue(back(null).isFinishing)
        assertTrue(back(1).isFinishing)

        connect(21109)
        assertTrue(back(null).isFinishing)
        // each change is saved, so each case taps another style
        val screen = back(2)
        assertFalse(screen.isFinishing)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<UpdateRequiredDialog>().single()
        dialog.binding!!.tvPositive.performClick()
        idle()
        assertTrue(screen.isFinishing)

        connect(21110)
        assertTrue(back(3).isFinishing)
    }
}
