package app.ui.handlers

import android.view.View
import app.bluetooth.sync.PermissionUtils
import app.common.Logger
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class HomePermissionClickListener(val activity: HomeActivity) : DebouncedClickListener(800L) {

    override fun onDebouncedClick(view: View) {

        Logger.dispatch(HomeActivity.PAGE_NAME, StringDecoder.decode(""))

        activity.resetInputState()

        val requiredPermissions = PermissionUtils.getRequiredPermissions()

        activity.permissionRequester.requestPermissions(
            requiredPermissions,
            HomePermissionGrantedAction(activity),
            HomePermissionDeniedAction(activity, requiredPermissions)
        )
    }
}
