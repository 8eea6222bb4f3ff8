package ads.banner

import android.app.Activity
import android.content.Context
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity

/** Entry points of the in-app purchase (Pro) screen. */
object IapHelper {

    /** Opens the purchase screen; [source] tells which place of the app opened it. */
    @JvmStatic
    fun openIapActivity(context: Context, source: Int) {
        ActivityNavigator.navigate(context, IAPActivity::class.java, { it.putExtra("source", source) })
    }

    /**
     * Offers the purchase from [activity]; [type] tells which place asked. The purchase dialog is not
     * part of this build, so this opens the purchase screen and [force] is not used.
     */
    @JvmStatic
    fun showIapDialog(activity: Activity, type: Int, force: Boolean = false) {
        openIapActivity(activity, type)
    }
}
