package app.bridge

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** Starts screens for a result from [fragment] and hands the result to the callback given with the start. */
class PermissionBridge(fragment: Fragment) {

    var callback: ActivityResultCallback<ActivityResult>? = null

    val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        callback?.onActivityResult(result)
    }
}
