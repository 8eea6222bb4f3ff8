package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity

class CloseItemRunnable(
    private val activity: NotificationManagerActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        with(activity) {
            items?.get(position)?.isOpen = false
            adapter?.notifyItemChanged(position)
            openPosition = -1
        }
    }
}
