package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity

class CloseItemRunnable(
    private val activity: NotificationManagerActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        with(activity) {
            appInfoList?.get(position)?.open = false
            adapter?.notifyItemChanged(position)
            pendingIndex = -1
        }
    }
}
