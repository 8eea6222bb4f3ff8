/*
 * Launches an activity for a fixed intent action only when all required permissions are held. The
 * result goes through ActivityResultHandler, so the callback runs only on RESULT_OK. If any
 * permission is missing, nothing happens.
 */
package app.ui.handlers

import android.content.Intent
import app.ads.AdState
import app.bluetooth.sync.PermissionUtils
import app.common.PrefsWrapper
import app.launcher.ActivityLauncher
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import util.StringDecoder

class HomePermissionCheck(
    private val activity: HomeActivity,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (PermissionUtils.hasAllPermissions(activity)) {
            // Resets a stored preference flag to false. PermissionRequestResult sets the same key
            // to true when permissions still need requesting.
            PrefsWrapper.putBoolean(
                StringDecoder.decode("EXQrcBdyBGkdcw5vCF8BZRFlQ19Tc2s="),
                false
            )
            // Set just before the launch; ActivityResultHandler clears it when the result arrives.
            AdState.externalActivityOpen = true

            val helper = activity.homeHelper
            val intent = Intent(
                StringDecoder.decode("Em4Qch1pDS4MbBJlEm8AdA8uUGRTcCtlBi4EYwdpG25dUjFRJ0U6VDFFKUEkTEU=")
            )
            BluetoothController.instance

            // The launch goes through the activity's homeHelper rather than through the activity
            // itself.
            ActivityLauncher.launch(helper, intent, ActivityResultHandler(callback))
        }
    }
}
