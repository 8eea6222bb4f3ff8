package helper

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts a screen of another app (a settings page) and hands its result to the caller.
 */
class ContentHelper(activity: ComponentActivity) {

    private var onResult: ((ActivityResult) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val callback = onResult
        onResult = null
        callback?.invoke(it)
    }

    fun launch(intent: Intent, onResult: (ActivityResult) -> Unit) {
        this.onResult = onResult
        launcher.launch(intent)
    }
}
