package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity

class ClearPendingClickRunnable(
    private val activity: NotificationManagerActivity
) : Runnable {
    override fun run() = with(activity) {
        pendingView?.performClick()
        pendingView = null
    }
}
