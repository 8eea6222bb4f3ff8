package app.bluetooth.sync

import androidx.activity.result.ActivityResultCallback

/** Passes the result of a permission request to [requester]: granted when every permission was granted. */
class PermissionResultCallback(
    private val requester: PermissionUtils.Companion.PermissionRequester
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val denied = result.filterValues { !it }.keys
        if (denied.isEmpty()) requester.grantedCallback() else requester.deniedCallback(denied.toTypedArray())
    }
}
