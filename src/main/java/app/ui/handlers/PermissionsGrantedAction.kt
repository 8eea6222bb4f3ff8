package app.ui.handlers

import androidx.activity.AppHelpers
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

/** The Bluetooth permissions were granted: the guide moves on to its next page. */
class PermissionsGrantedAction(private val activity: PermissionGuideActivity) : () -> Unit {
    override fun invoke() {
        val pager = activity.binding?.pager ?: return
        with(AppHelpers) { pager.setPagerCurrentItem(activity.currentPage + 1) }
    }
}
