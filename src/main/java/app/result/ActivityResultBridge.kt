package app.result

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bridge.PermissionBridge

object ActivityResultBridge {
    /** Starts [intent] through [bridge]; [callback] receives its result. */
    @JvmStatic
    fun launch(bridge: PermissionBridge?, intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
        bridge ?: return
        bridge.callback = callback
        runCatching { bridge.launcher.launch(intent) }.onFailure { it.printStackTrace() }
    }
}
