package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.bluetooth.sync.SyncState
import app.common.AppLog
import app.state.AdState
import util.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean

class HomeConfigCollector<T>(private val activity: HomeActivity) : FlowCollector<AppConfigReceivedBean?> {
    override suspend fun emit(value: AppConfigReceivedBean?) {
        val manager = activity.viewModel
        if (manager.stateLiveData.value == SyncState.Ready) {
            val version: Int = activity.viewModel.clientVersion
            val message = StringDecoder.decode("") + AdState.pendingConfigCheck
            AppLog.logTagged(message, StringDecoder.decode(""))
            if (!AdState.pendingConfigCheck) return
            AdState.pendingConfigCheck = false
            activity.lifecycleScope.launchWhenResumed { HomeUpdateDialogCheck(activity, version).execute() }
        }
    }
}
