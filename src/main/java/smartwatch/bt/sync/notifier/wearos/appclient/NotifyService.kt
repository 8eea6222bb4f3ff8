/*
 * Listens for posted notifications and forwards those it accepts to NotificationImages.listener.
 * It drops system packages, content it has already seen and bursts from one app, and the user's
 * per-app settings can also block a post. Each post is checked in order: a content hash, a
 * one-second rate limit per package, a repeat window keyed by package and title (skipped for
 * whitelisted packages), then the settings lookup. The filters share four collections held on the
 * service instance, so their history lasts only as long as that instance. runCatching swallows any
 * exception in the pipeline, and the listener asks to be rebound whenever it is disconnected.
 */
package smartwatch.bt.sync.notifier.wearos.appclient

import android.app.Notification
import android.content.ComponentName
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.common.AppState
import app.common.LogUtil
import app.common.Logger
import constants.AppConstants
import hashing.HashUtil
import app.util2.AppUtils
import app.bluetooth.sync.NotificationImages

class NotifyService : NotificationListenerService() {
    override fun onListenerDisconnected() {
        // Asks the system to bind this listener again so notifications keep arriving after a
        // disconnect.
        requestRebind(ComponentName(this, NotifyService::class.java))
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        runCatching {
            try {
                // Stops early if fetching the application throws; because runCatching is inline,
                // this return leaves onNotificationPosted.
                AppState.getApplication()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            val packName = sbn.packageName
            if (filterPackages.contains(packName)) {
                LogUtil.logMessage("return due filterPackages contains packName:$packName", false)
                return
            }
            val n = sbn.notification
            val bundle = n.extras
            val title = bundle.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
            val textS = bundle.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
            val bigTextS = bundle.getCharSequence(Notification.EXTRA_SUB_TEXT)?.toString() ?: ""
            val summaryText = bundle.getCharSequence(Notification.EXTRA_SUMMARY_TEXT)?.toString() ?: ""
            val smsWhen = n.`when`
            LogUtil.logMessage("onNotificationPosted packName:$packName" + ",title:$title,text:$textS,subText:$bigTextS,key:${sbn.key},when:${n.`when`}", false)

            // The hash covers the package, all four text fields and the post time, so the same
            // text with a new time counts as new content.
            val currentMessageHash = packName + title + textS + bigTextS + summaryText + smsWhen
            val md5 = HashUtil.hash(currentMessageHash)

            // Skip notifications whose content was already handled
            if (recentMessageHashes.contains(md5)) {
                LogUtil.logMessage("return due to is old message", false)
                return
            }

            // The hash is stored before the checks below, so content they drop still counts as
            // seen if it is reposted.
            recentMessageHashes.add(md5)

            val currentTime = System.currentTimeMillis()

            // Limit bursts of notifications from one package within one second
            if (lastPostTimeByPackage.containsKey(packName)) {
                val lastTime = lastPostTimeByPackage[packName] ?: 0L
                // Example: posts at 0, 400 and 800 ms get counts 1 and 2, and the third is dropped
                // because cur is 2. Each post inside the window moves lastTime forward.
                if (lastTime + 1_000L > currentTime) {
                    lastPostTimeByPackage[packName] = currentTime

                    val cur = postCountByPackage[packName] ?: 0
                    if (cur > 1) {
                        LogUtil.logMessage("return due to in 1s", false)
                        return
                    }
                    postCountByPackage[packName] = cur + 1
                } else {
                    postCountByPackage[packName] = 1
                    lastPostTimeByPackage[packName] = currentTime
                }

            } else {
                postCountByPackage[packName] = 1
                lastPostTimeByPackage[packName] = currentTime
            }

            if (AppConstants.whiteListPackages.contains(packName)) {
                LogUtil.logMessage("in white list,pass", true)
            } else {
                // Same package and title within the window counts as a repeat
                val pair = "$packName$title"
                if (lastPostTimeByKey.containsKey(pair)) {
                    val timestamp = lastPostTimeByKey[pair] ?: 0L
                    lastPostTimeByKey[pair] = currentTime

                    // The timestamp has already been refreshed, so steady repeats keep the key
                    // blocked. Example: a title posted at 0 s and again at 30 s is still blocked
                    // at 80 s, because 30 + 65 is later.
                    if (timestamp + sameMessageWindowMs > currentTime) {
                        LogUtil.logMessage("return due to last msg key [$packName#$title] same in $sameMessageWindowMs ms", false)
                        return
                    }
                }
                lastPostTimeByKey[pair] = currentTime
            }

            val config = AppUtils.thirdInstance.getNotificationSettings()
            val apps = config?.apps
            val send =
                if (packName == applicationContext.packageName) {
                    false
                } else if (apps != null) {
                    // A package missing from the app list is sent by default; this app's own
                    // notifications are never sent.
                    apps.find { it.packName == packName }?.open ?: true
                } else true

            LogUtil.logMessage("finally message send state=$send,packName=$packName", false)
            if (send) {
                Logger.logSampled("msg_package", packName)
                NotificationImages.listener?.invoke(sbn)
            }
        }
    }

    companion object {
        val filterPackages = arrayOf("android", "com.android.systemui")
        var serviceRunning = false
        var sameMessageWindowMs = 65_000L
    }
    val recentMessageHashes: ArrayList<String> = ArrayList()
    val lastPostTimeByPackage: HashMap<String, Long> = HashMap()
    val postCountByPackage: HashMap<String, Int> = HashMap()
    val lastPostTimeByKey: HashMap<String, Long> = HashMap()
}
