package app.ui.handlers

import androidx.activity.ActionRunnable
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeRefreshAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        val binding = activity.binding
        // Posting defers the action until the view's message queue runs; nothing happens without a
        // binding or view.
        binding?.videoView?.post(
            ActionRunnable(activity, 20)
        )
    }
}
