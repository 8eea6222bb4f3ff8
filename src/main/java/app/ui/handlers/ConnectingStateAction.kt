package app.ui.handlers

import app.bluetooth.sync.SyncState
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity

/**
 * `() -> Unit` wrapper that applies [state] to the activity's display.
 *
 * Used by [ConnectingStateObserver] to apply the ready state after a delay.
 */
internal class ConnectingStateAction(
    private val activity: ConnectingStateActivity,
    private val state: SyncState
) : () -> Unit {
    override fun invoke() {
        activity.setDisplayState(state)
    }
}
