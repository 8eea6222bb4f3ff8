/*
 * After a permission request, checks whether the given permissions still need requesting. If they
 * do, it records this in a stored flag and shows a PermissionGuideDialog in the Done state;
 * otherwise it does nothing.
 */
package app.ui.handlers

import app.bluetooth.sync.PermissionUtils
import app.common.PrefsWrapper
import app.dialog.PermissionGuideDialog
import app.dialog.UiState
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class PermissionRequestResult(
    private val activity: HomeActivity,
    private val permissions: Array<String>
) : (Array<String>) -> Unit {

    override fun invoke(results: Array<String>) {
        // The results argument is not read; the check uses the activity's current permission
        // state.
        if (PermissionUtils.shouldRequestPermissions(activity, permissions)) {
            // HomePermissionCheck and HomeServiceStarter reset this same key to false.
            PrefsWrapper.putBoolean(
                StringDecoder.decode("EXQrcBdyBGkdcw5vCF8BZRFlQ19Tc2s="),
                true
            )
            val state = UiState.Done
            val dialog: PermissionGuideDialog = PermissionGuideDialog(state)
            val fragmentManager = activity.supportFragmentManager
            dialog.show(fragmentManager, StringDecoder.decode("MnMfVAtwDC4sbBJlMm8AdA9IVGFWVS9OEXYAcjJzaw=="))
        }
    }
}
