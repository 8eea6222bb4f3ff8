package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import app.bluetooth.sync.SyncState
import app.databinding.MainScreenBinding
import app.core.DebugTrace
import util.StringDecoder

class HomeActivityRunnable(
    private val mode: Int,
    private val activity: HomeActivity
) : Runnable {
    override fun run() = when (mode) {
        0 -> with(activity) {
            if (viewModel != null && viewModel!!.stateLiveData.value != SyncState.Idle) {
                viewModel!!.stateLiveData.setValue(SyncState.Idle)
                viewModel!!.isActive = false
                viewModel!!.stateLiveData.setValue(SyncState.Idle)
                viewModel!!.notifyChannel = null
            }
        }
        else -> DebugTrace.logEvent(StringDecoder.decode("") + (activity.binding as MainScreenBinding?)?.firstFrame?.height)
    }
}
