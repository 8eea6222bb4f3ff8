package state

import androidx.activity.result.ActivityResultLauncher

/** A screen's permission request: its launcher, and what to do once the permissions are granted or denied. */
class PermissionHolder {
    var launcher: ActivityResultLauncher<Array<String>>? = null
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
}
