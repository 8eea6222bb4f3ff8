package ads.banner

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.common.AppLog
import app.common.AppState
import app.common.PrefsWrapper
import app.dialog.GuideState
import app.dialog.KeepAliveGuideDialog
import app.permission.PermissionManager
import app.permission.PermissionManagerProvider
import app.permission.PermissionPrefs
import smartwatch.bt.sync.notifier.wearos.btframe.ConnectService
import util.StringDecoder.decode

/**
 * Decides whether the keep-alive guide dialog should be shown.
 */
internal object PermissionGuard {

    /** Set once ConnectService has been found not running; later checks then return true at once. */
    var serviceRunning = false
    var permissionAsked = false

    /**
     * Returns true when the check is enabled and ConnectService is not among the running services.
     */
    fun isServiceRunning(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (serviceRunning) {
            return true
        }
        if (PrefsWrapper.getBoolean(decode(""), false)) {
            val clazz = ConnectService::class.java
            val SERVICE_NAME: String = clazz.getName()
            var isAlive = false
            decode("")
            decode("")
            decode("")
            var manager: ActivityManager?
            try {
                manager = context.applicationContext.getSystemService(decode("")) as? ActivityManager
                if (manager != null) {
                    val services =
                        manager.getRunningServices(Int.MAX_VALUE) as ArrayList<ActivityManager.RunningServiceInfo>
                    for (runningServiceInfo in services) {
                        if (runningServiceInfo.service.className == SERVICE_NAME) {
                            isAlive = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isAlive) {
                return false
            } else {
                serviceRunning = true
                return true
            }
        }
        return false
    }

    fun checkAndRequestPermissions(
        activity: Activity?,
        fragmentManager: FragmentManager, isDismiss: Boolean
    ): Boolean {
        decode("")
        if (activity == null) return false

        //开关
        val isOpen = PrefsWrapper.getBoolean(decode(""), false)
        if (!isOpen) return false

        AppLog.logAndPersistTagged(
            decode("") + permissionAsked,
            decode("")
        )
        if (permissionAsked) return false

        val hasOverylay = WindowChecker.hasOverlappingWindow(activity)
        if (hasOverylay) return false


        //====== 保活模块
        val manager = PermissionManager.getInstance()
        val autoStartInfo = manager.autoStartPermissionInfo
        val hasProtect = manager.hasProtectInfo() || (autoStartInfo != null && autoStartInfo.intent != null)

        val protectManager = PermissionManager.getInstance()
        val hasApplyProtect = if (protectManager.hasProtectInfo()) {
            if (protectManager.hasProtectInfo() && protectManager.protectPermissionInfo.intentIndex == -1) {
                PermissionManager.getInstance().isBatteryOptimizationIgnored(activity)
            } else {
                val prefs = PermissionPrefs.getInstance()
                var applied = false
                try {
                    applied = prefs.getPreferences(activity).getBoolean("has_apply_protect_permission", false)
                } catch (e: Throwable) {
                }
                applied
            }
        } else {
            true
        }

        val hasApplyStart = if (hasApplyProtect) {
            val startInfo = protectManager.autoStartPermissionInfo
            if (startInfo != null && startInfo.intent != null) {
                val prefs = PermissionPrefs.getInstance()
                var applied = false
                try {
                    applied = prefs.getPreferences(activity).getBoolean("has_apply_auto_permission", false)
                } catch (e: Throwable) {
                }
                applied
            } else {
                true
            }
        } else {
            false
        }

        // Cached result of whether more permissions were applied for earlier
        val provider = PermissionManagerProvider.getInstance()
        if (provider.hasAppliedMore == null) {
            if (provider.applyMoreTime == null) {
                val prefs = PermissionPrefs.getInstance()
                var time = 0L
                try {
                    time = prefs.getPreferences(activity).getLong("apply_more_permission_time", 0L)
                } catch (e: Exception) {
                }
                provider.applyMoreTime = time
            }
            provider.hasAppliedMore = provider.applyMoreTime!! > 0L
        }
        val hasAppliedMore = provider.hasAppliedMore!!

        if (!hasProtect) {
            //清理缓存，重新计算
            PermissionManagerProvider.getInstance().resetCache(activity)
            return false
        }
        if (isServiceRunning(activity)) {
            val mPermissionManager = PermissionManager.getInstance()
            if (mPermissionManager.hasProtectInfo() && mPermissionManager
                    .protectPermissionInfo.intentIndex == -1
            ) {
                val isIgnore = PermissionManager.getInstance().isBatteryOptimizationIgnored(
                    AppState.getApplication()
                )
                if (isIgnore) {
                    return false
                }
            }

        }

        val state = GuideState.AttentionState

        if (!hasAppliedMore) {
            if (hasApplyStart) {
                if (!isServiceRunning(activity)) {
                    //清理缓存，重新计算
                    PermissionManagerProvider.getInstance().resetCache(activity)
                    return false
                }
                if (!isDismiss) {
                    KeepAliveGuideDialog(state).show(
                        fragmentManager, decode("")
                    )
                }
            } else if (!isDismiss) {
                val guideState = if (!isServiceRunning(activity)) GuideState.DefaultState else state
                KeepAliveGuideDialog(guideState)
                    .show(fragmentManager, decode(""))
            }
            return true
        }
        if (isServiceRunning(activity)) {
            if (!isDismiss) {
                KeepAliveGuideDialog(state).show(
                    fragmentManager, decode("")
                )
            }
            return true
        }
        return false
    }
}
