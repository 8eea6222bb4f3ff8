package app.ui.handlers

import androidx.lifecycle.Observer
import app.bluetooth.sync.SyncState
import app.view.ext.postDelayedCancelable
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

/**
 * Observer `Observer<SyncState>` that reacts to bluetooth state changes.
 *
 * Logic:
 * - If state == SyncState.Ready → delay 1000ms then setDisplayState(state)
 * - Otherwise → setDisplayState(state)
 */
internal class ConnectingStateObserver(
    private val activity: ConnectingStateActivity
) : Observer<SyncState> {

    override fun onChanged(value: SyncState) {
        val activity = this.activity
        if (value == SyncState.Ready) {
            val binding = activity.binding
            if (binding != null) {
                binding.root.postDelayedCancelable(1000L, ConnectingStateAction(activity, value))
            }
        } else {
            activity.setDisplayState(value)
        }
    }
}
