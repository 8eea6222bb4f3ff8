package app.permission

import ads.banner.PermissionGuard
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.permission.guide.AppGuideActivity
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.common.MmkvStore
import app.common.PrefsWrapper
import app.dialog.GuideState
import app.dialog.KeepAliveGuideDialog
import org.junit.After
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
import org.robolectric.shadows.ShadowBuild
import permission.ConfigResponse
import permission.PermissionInfo
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NetWorkDisableActivity
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The keep-alive guide. No vendor config is read in this build (nothing calls fetchConfig), so its entries are empty;
 * the tests set the entries that a config would have given.
 */
@RunWith(RobolectricTestRunner::class)
class KeepAliveGuideTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun noEntries() {
        PermissionManager.instance = null
        PermissionManagerProvider.getInstance().resetCache(app)
        PermissionPrefs.getInstance().getPreferences(app).edit().clear().commit()
        PermissionGuard.serviceRunning = false
        PermissionGuard.permissionAsked = false
        MmkvStore.getMmkv().clearAll()
    }

    @After
    fun clearStore() = MmkvStore.getMmkv().clearAll()

    /** A vendor's settings screen that the phone holds. */
    private fun settings(name: String): Intent {
        val component = ComponentName("com.vendor.settings", "com.vendor.settings.$name")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        return Intent().setComponent(component)
    }

    private fun screen(): FragmentActivity =
        Robolectric.buildActivity(NetWorkDisableActivity::class.java).setup().windowFocusChanged(true).get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialogs(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<KeepAliveGuideDialog>().filter { it.isAdded }

    private fun show(state: GuideState): KeepAliveGuideDialog {
        val activity = screen()
        KeepAliveGuideDialog(state).show(activity.supportFragmentManager, "")
        idle()
        return dialogs(activity).single()
    }

    @Test
    fun theGuardAsksOnlyWithItsSwitchOnAndEntriesSet() {
        val activity = screen()
        val fragments = activity.supportFragmentManager
        assertFalse(PermissionGuard.checkAndRequestPermissions(null, fragments, false))
        assertFalse(PermissionGuard.checkAndRequestPermissions(activity, fragments, false))

        // the switch's key is hidden (""): the test hands in the value it would read
        PrefsWrapper.putBoolean("", true)
        PermissionManagerProvider.getInstance().hasAppliedMore = true
        assertFalse(PermissionGuard.checkAndRequestPermissions(activity, fragments, false))
        assertNull(PermissionManagerProvider.getInstance().hasAppliedMore)
        idle()
        assertTrue(dialogs(activity).isEmpty())

        PermissionManager.getInstance().protectPermissionInfo = PermissionInfo(1).apply { intent = settings("Battery") }
        assertTrue(PermissionGuard.checkAndRequestPermissions(activity, fragments, false))
        idle()
        assertEquals(GuideState.AttentionState, dialogs(activity).single().guideState)
    }

    @Test
    fun eachStateShowsItsTitlePictureAndClose() {
        val default = show(GuideState.DefaultState).binding!!
        assertEquals(app.getString(R.string.keep_alive_title), default.tvTitle.text.toString())
        assertEquals(R.mipmap.img_protectapp, shadowOf(default.ivTitle.drawable).createdFromResId)
        assertEquals(View.GONE, default.ivClose.visibility)

        val attention = show(GuideState.AttentionState).binding!!
        val appName = app.getString(R.string.app_name)
        assertEquals(app.getString(R.string.keep_alive_attention_title, appName), attention.tvTitle.text.toString())
        assertEquals(R.mipmap.img_protect_attention, shadowOf(attention.ivTitle.drawable).createdFromResId)
        assertEquals(View.VISIBLE, attention.ivClose.visibility)

        val protected = show(GuideState.ProtectedState).binding!!
        assertEquals(app.getString(R.string.perm_dialog_attention_title), protected.tvTitle.text.toString())
        assertEquals(app.getString(R.string.keep_alive_protected_subtitle), protected.tvSubTitle.text.toString())
        assertEquals(View.VISIBLE, protected.ivClose.visibility)
    }

    @Test
    fun attentionClosedUnfinishedIsFollowedByProtected() {
        val attention = show(GuideState.AttentionState)
        val activity = attention.requireActivity()
        attention.binding!!.ivClose.performClick()
        idle()
        assertEquals(GuideState.ProtectedState, dialogs(activity).single().guideState)
    }

    @Test
    fun theActionOpensTheEntrysSystemScreenOrItsGuidePage() {
        val battery = settings("Battery")
        PermissionManager.getInstance().protectPermissionInfo = PermissionInfo(1).apply { intent = battery }
        val dialog = show(GuideState.DefaultState)
        dialog.binding!!.tvAction.performClick()
        assertTrue(battery.filterEquals(shadowOf(dialog.requireActivity()).nextStartedActivity))

        PermissionManager.getInstance().protectPermissionInfo.apply { guideUrl = "file:///android_asset/guide.html"; tag = "battery" }
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        val withGuide = show(GuideState.DefaultState)
        withGuide.binding!!.tvAction.performClick()
        val started = shadowOf(withGuide.requireActivity()).nextStartedActivity
        assertEquals(AppGuideActivity::class.java.name, started.component?.className)
    }

    @Test
    fun withoutAProtectEntryTheActionClosesTheGuide() {
        val dialog = show(GuideState.DefaultState)
        val activity = dialog.requireActivity()
        dialog.binding!!.tvAction.performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(dialogs(activity).isEmpty())
    }

    @Test
    fun theManufacturerPicksItsStrategy() {
        val config = ConfigResponse().apply { for (i in 0..7) autoStartIntents += settings("AutoStart$i") }
        fun autoStartIndex(manufacturer: String): Int? {
            ShadowBuild.setManufacturer(manufacturer)
            val manager = PermissionManager()
            manager.applyVendorConfig(app, config)
            return manager.autoStartPermissionInfo.takeIf { it.intent != null }?.intentIndex
        }
        assertEquals(1, autoStartIndex("Xiaomi"))
        assertEquals(7, autoStartIndex("HUAWEI"))
        // aliases: honor is huawei, realme is oppo (which on Android 8+ takes index 3 when 2 is there too)
        assertEquals(7, autoStartIndex("HONOR"))
        assertEquals(3, autoStartIndex("realme"))
        // an unknown maker gets AutoStartBase: no auto-start screen
        assertNull(autoStartIndex("Google"))
    }

    private fun guidePage(info: PermissionInfo): AppGuideActivity {
        PermissionManager.getInstance().protectPermissionInfo = info
        val intent = Intent(app, AppGuideActivity::class.java).putExtra("permissionIntent", info)
        return Robolectric.buildActivity(AppGuideActivity::class.java, intent).setup().get()
    }

    @Test
    fun theGuidePageLoadsItsUrlAndItsButtonsGoToTheSettingsOrClose() {
        assertTrue(Robolectric.buildActivity(AppGuideActivity::class.java).setup().get().isFinishing)

        val battery = settings("Battery")
        val info = PermissionInfo(1).apply { intent = battery; guideUrl = "file:///android_asset/guide.html" }
        val page = guidePage(info)
        val web = page.findViewById<WebView>(R.id.webview)
        assertEquals(info.guideUrl, shadowOf(web).lastLoadedUrl)

        val bridge = shadowOf(web).getJavascriptInterface("Permission") as AppGuideActivity.JsBridge
        bridge.goToSetting()
        assertTrue(PermissionPrefs.getInstance().getPreferences(app).getBoolean("has_apply_protect_permission", false))
        assertTrue(battery.filterEquals(shadowOf(page).nextStartedActivity))
        assertFalse(page.isFinishing)
        bridge.closeGuide()
        assertTrue(page.isFinishing)
    }
}
