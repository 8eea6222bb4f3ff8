package util

import android.app.Activity
import android.content.Intent

/** Opens the watch app's screens from the activity that hosts the Compose content. */
class ActivityHelper(val activity: Activity) {
    fun open(target: Class<out Activity>) {
        activity.startActivity(Intent(activity, target))
    }
}
