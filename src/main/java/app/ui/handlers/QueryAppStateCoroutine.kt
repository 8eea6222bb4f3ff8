/*
 * Builds a snapshot of the launchable apps, with each app's notification on/off setting, label and
 * icon, and publishes it as the application's app list. The building work runs on the caller's
 * dispatcher, and only the assignment switches to the main thread. Any failure is logged,
 * persisted and printed rather than thrown, which leaves the previous list in place.
 */
package app.ui.handlers

import app.common.AppLog
import app.common.PackageUtils
import app.util2.AppUtils
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.bean.AppInfoSimpleSnapshot
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryAppState(activity: HomeActivity, isDark: Boolean) {
        try {
            val launchableApps = PackageUtils.getLaunchableActivities(activity, isDark)
            // The settings may be null; the lookup below treats that the same as a missing entry.
            val notificationSettings = AppUtils.thirdInstance.getNotificationSettings()

            // An app with no matching settings entry, or any app when the settings are null,
            // defaults to open = true. For example, a package absent from the settings list is
            // shown as enabled.
            val newAppList = launchableApps.map { pr ->
                val open = notificationSettings?.apps
                    ?.find { it.packName == pr.activityInfo.packageName }
                    ?.open ?: true

                AppInfoSimpleSnapshot(
                    open = open,
                    packName = pr.activityInfo.packageName,
                    appName = PackageUtils.getAppLabel(
                        activity.packageManager,
                        pr.activityInfo
                    ),
                    icon = PackageUtils.getAppIcon(
                        activity.packageManager,
                        pr.activityInfo.packageName
                    )
                )
            }

            // Publish the new list on the main thread
            withContext(Dispatchers.Main) {
                val appInstance = App.instance
                // The new list replaces the old one while the App instance's monitor is held.
                synchronized(appInstance) {
                    appInstance.appInfoList = newAppList
                }
            }
        } catch (e: Throwable) {
            AppLog.logAndPersist(
                StringDecoder.decode("AnURcgtBGXA9dAZ0AyAKchVvQzo=") + e.message
            )
            e.printStackTrace()
        }
    }
