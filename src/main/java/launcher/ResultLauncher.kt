package launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import helper.ContentHelper

/** Starts a screen through a [ContentHelper] and passes its result on. */
object ResultLauncher {
    @JvmStatic
    fun launch(helper: ContentHelper?, intent: Intent, callback: (ActivityResult) -> Unit) {
        helper?.launch(intent, callback)
    }
}
