package app.bluetooth.sync

/**
 * State of the connection to the watch.
 */
sealed interface SyncState {
    object Idle : SyncState
    object Loading : SyncState
    object Ready : SyncState
    object Failed : SyncState
}
