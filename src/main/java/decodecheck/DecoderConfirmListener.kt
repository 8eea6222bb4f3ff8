package decodecheck

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** Opens [link] (where the app can be installed again) and closes the screen. */
class DecoderConfirmListener(
    private val activity: Activity,
    private val link: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.finish()
    }
}
