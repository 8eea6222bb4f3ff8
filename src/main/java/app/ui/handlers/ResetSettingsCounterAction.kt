package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity

/** The watch-links result sheet closed: the next tap on the row looks the watches up again. */
class ResetSettingsCounterAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.loadState = 0
    }
}
