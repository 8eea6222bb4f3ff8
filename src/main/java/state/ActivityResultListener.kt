package state

import androidx.activity.result.ActivityResultCallback

/** The answer to [holder]'s request: granted when every permission asked for is granted. */
class ActivityResultListener(private val holder: PermissionHolder) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.isNotEmpty() && result.values.all { it }) holder.onGranted?.invoke() else holder.onDenied?.invoke()
    }
}
