/*
 * Performs the same launch as HomePermissionCheck but skips the permission check: it clears the
 * stored flag, marks an external activity as open, and launches the fixed intent through the home
 * helper.
 */
package app.ui.handlers

import android.content.Intent
import app.ads.AdState
import app.common.PrefsWrapper
import app.launcher.ActivityLauncher
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import util.StringDecoder

class HomeServiceStarter(
    private val activity: HomeActivity,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        PrefsWrapper.putBoolean(
            StringDecoder.decode("EXQrcBdyBGkdcw5vCF8BZRFlQ19Tc2s="),
            false
        )
        // Paired with ActivityResultHandler, which resets it to false whatever the result code is.
        AdState.externalActivityOpen = true

        val helper = activity.homeHelper
        val intent = Intent(
            StringDecoder.decode("Em4Qch1pDS4MbBJlEm8AdA8uUGRTcCtlBi4EYwdpG25dUjFRJ0U6VDFFKUEkTEU=")
        )
        BluetoothController.instance

        ActivityLauncher.launch(helper, intent, ActivityResultHandler(callback))
    }
}
