package app.ui.handlers

import android.view.View
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/**
 * Debounced click listener on the home screen: sets the connect state to 2,
 * then runs the activity's ad-finished handling.
 */
internal class HomeClickListener(
    private val activity: HomeActivity
) : DebouncedClickListener(800) {
    override fun onDebouncedClick(v: View) {
        val act = activity
        act.updateConnectState(2)
        HomeActivity.onAdFinished(act)
    }
}
