package ads.banner

import android.content.Context
import android.content.Intent
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** Opens the app's main screen. */
object Navigator {
    @JvmStatic
    fun open(context: Context?, flags: Int) {
        context ?: return
        context.startActivity(Intent(context, HomeActivity::class.java).addFlags(flags))
    }
}
