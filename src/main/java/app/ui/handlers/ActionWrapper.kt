package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PendingAction

class ActionWrapper(action: PendingAction) : Function0<Unit?> {
    private val callback: () -> Unit = action

    override fun invoke() = callback()
}
