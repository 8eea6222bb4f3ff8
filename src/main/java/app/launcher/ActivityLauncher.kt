package app.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts a system screen for its result (Home's request to turn Bluetooth on) through a launcher registered with its
 * screen before the screen starts, as the result API needs; the result goes to the callback of the last launch.
 */
class ActivityLauncher(caller: ActivityResultCaller) {

    private var callback: ActivityResultCallback<ActivityResult>? = null

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.onActivityResult(it)
    }

    companion object {
        fun launch(helper: ActivityLauncher, intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
            helper.callback = callback
            runCatching { helper.launcher.launch(intent) }.onFailure { it.printStackTrace() }
        }
    }
}
