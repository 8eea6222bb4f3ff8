package app.ui.handlers

import app.common.PrefsWrapper
import app.dialog.PermissionGuideDialog
import app.dialog.UiState
import app.bluetooth.sync.PermissionUtils
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

internal class PermissionResultHandler(
    private val activity: HomeActivity,
    private val permissions: Array<String>,
    private val callback: Function0<Unit>
) : Function1<Array<String>, Unit> {
    override fun invoke(requestResult: Array<String>) {
        if (PermissionUtils.shouldRequestPermissions(
                activity,
                permissions
            )
        ) {
            PrefsWrapper.putBoolean(
                StringDecoder.l(""), true
            )
            val permissionGuideDialog = PermissionGuideDialog(UiState.Done)
            permissionGuideDialog.show(
                activity.supportFragmentManager,
                StringDecoder.l(
                    ""
                )
            )
            val onSuccess: () -> Unit = HomePermissionCheck(activity, callback)
            activity.onSuccessAction = onSuccess
        }
    }
}
