package app.ui.handlers

import android.view.View
import app.bluetooth.sync.SyncState
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class HomeDebouncedClickListener(val activity: HomeActivity) : DebouncedClickListener(800L) {

    override fun onDebouncedClick(view: View) {
        if ((activity.viewModel.notifyChannel != null && activity.viewModel.stateLiveData.value != SyncState.Idle)
            || HomeActivity.updateHintVisibility(activity)
        ) return

        HomeActivity.runWithConsent(activity, StringDecoder.decode(""), HomeConsentAction(activity))
    }
}
