package app.ui.handlers

import analytics.AnalyticsLogger
import android.content.Intent
import android.view.View
import androidx.activity.AppHelpers
import androidx.lifecycle.lifecycleScope
import app.bluetooth.sync.PermissionUtils
import app.common.AppLog
import app.common.Logger
import app.view.ext.DebouncedClickListener
import ext.ifTrue
import ext.orElse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ResultLauncher
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity
import util.StringDecoder

/**
 * Click listener for the Next/Skip button on the permission guide screens.
 *
 * Handles four pages:
 *  - Page 0: logs analytics and advances to page 1.
 *  - Page 1: logs analytics and advances to page 2.
 *  - Page 2: opens the settings screen if the location check is not done yet,
 *    otherwise requests the runtime permissions via the permission checker.
 *  - Page 3: opens the notification listener settings and launches the background checker.
 */
internal class PermissionGuideNextClickListener(
    private val activity: PermissionGuideActivity
) : DebouncedClickListener(800) {

    override fun onDebouncedClick(v: View) {
        val act = activity
        when (act.currentPage) {
            0 -> {
                AnalyticsLogger.logEvent(
                    "FHUdZBdfGnQPchNfCGUXdDhjXWlRaw==",
                    Logger,
                    StringDecoder.decode("")
                )
                act.binding?.pager?.let { with(AppHelpers) { it.setPagerCurrentItem(act.currentPage + 1) } }
            }
            1 -> {
                AnalyticsLogger.logEvent(
                    "FHUdZBdfAG4ddAZsCl8MbA5jaw==",
                    Logger,
                    StringDecoder.decode("")
                )
                act.binding?.pager?.let { with(AppHelpers) { it.setPagerCurrentItem(act.currentPage + 1) } }
            }
            2 -> {
                val items = act.guideItems
                if (items[2].showGPS &&
                    act.binding?.permissionList?.deviceChecked == false
                ) {
                    act.checkPending = true
                    ResultLauncher.launch(
                        act.contentHelper,
                        Intent(StringDecoder.decode("")),
                        SettingsResultCallback(act)
                    )
                } else {
                    val perms = if (PermissionUtils.isAndroid12OrLater()) {
                        arrayOf(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    } else {
                        arrayOf(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    }

                    PermissionUtils.isAndroid12OrLater().ifTrue(ModernPermissionsBranch).orElse(LegacyPermissionsBranch)
                    val perm = act.permissionChecker ?: return
                    perm.requestPermissions(perms, PermissionsGrantedAction(act), PermissionPageAdvancer(act))
                }
            }
            3 -> {
                AnalyticsLogger.logEvent(
                    "FHUdZBdfB28aaQFpBWEbaQhubmFebDB3",
                    Logger,
                    StringDecoder.decode("")
                )
                if (!PermissionUtils.isNotificationListenerEnabled(act)) {
                    PermissionUtils.openNotificationSettings(act)
                    act.pendingAction = NotificationListenerEnabledAction(act)
                    AppLog.logAndPersistTagged(
                        StringBuilder().append(StringDecoder.decode("")).append(act.pendingAction == null).toString(),
                        StringDecoder.decode("")
                    )
                    act.lifecycleScope.launch(Dispatchers.IO) {
                        checkNLBackground(act)
                    }
                } else {
                    act.finish()
                }
            }
        }
    }
}
