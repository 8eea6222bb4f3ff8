/*
 * Adapts a no-argument callback into an activity-result callback that clears the external-activity
 * flag on every result, and runs the callback only when the result code is RESULT_OK.
 */
package app.ui.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.AdState

class ActivityResultHandler(
    private val callback: () -> Unit
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Cleared before the result-code check, so a cancelled result also resets the flag that
        // HomePermissionCheck and HomeServiceStarter set to true before launching.
        AdState.externalActivityOpen = false
        if (result.resultCode == Activity.RESULT_OK) {
            callback()
        }
    }
}
