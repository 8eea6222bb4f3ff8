package jobs

import android.app.Activity

/**
 * Closes a screen left behind another one (the splash screen under the language picker).
 */
class ActivityTask(
    private val activity: Activity,
    taskId: Int
) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.finish()
    }
}
