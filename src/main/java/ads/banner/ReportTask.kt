package ads.banner

import androidx.fragment.app.FragmentActivity
import app.config2.RemoteConfig
import app.dialog.UpdateRequiredDialog

/**
 * Asks the user to update the watch app when the connected watch runs a client older than the remote setting
 * "min_client_version" (none in this build, so no prompt).
 */
class ReportTask(private val clientVersion: Int, private val activity: FragmentActivity) : Runnable {
    override fun run() {
        val required = RemoteConfig.getString("min_client_version", "0").toIntOrNull() ?: 0
        if (clientVersion >= required) return
        val dialog = UpdateRequiredDialog()
        dialog.configure(1, clientVersion.toString())
        dialog.show(activity.supportFragmentManager, UpdateRequiredDialog.TAG)
    }
}
