/*
 * Opens the home screen in a new task and then finishes the permission guide; any failure is
 * printed and swallowed.
 */
package app.ui.handlers

import android.content.Intent
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

class PermissionGuideFinisher(
    private val activity: PermissionGuideActivity
) : Runnable {

    override fun run() {
        try {
            Intent(activity, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also { intent ->
                activity.startActivity(intent)
            }
            // Runs only after startActivity returns. If startActivity throws, the finish is
            // skipped and the guide stays on screen.
            activity.finish()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
