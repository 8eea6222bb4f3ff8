package environment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** Opens the app's store page, to install it again in a normal environment, and closes the screen. */
class EnvironmentConfirmListener(private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.finish()
    }
}
