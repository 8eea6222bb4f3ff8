package app.dialog

import android.content.Intent
import app.ads.AdState
import app.result.ActivityResultBridge
import util.StringDecoder

class LaunchSettingsAction(private val fragment: PermissionGuideDialog) : () -> Unit {
    override fun invoke() {
        AdState.prepare()
        val permissionActivityResultLauncher = fragment.permissionBridge
        ActivityResultBridge.launch(
            permissionActivityResultLauncher,
            Intent(StringDecoder.decode("")),
            PermissionResultCallback(fragment)
        )
    }
}
