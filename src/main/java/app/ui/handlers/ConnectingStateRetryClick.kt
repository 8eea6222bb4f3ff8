package app.ui.handlers

import android.view.View
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

/**
 * Tries the connection again: the screen is built anew from its intent, which connects to the same
 * watch.
 */
class ConnectingStateRetryClick(
    private val activity: ConnectingStateActivity
) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        activity.recreate()
    }
}
