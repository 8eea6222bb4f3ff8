package app.actions

import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

internal class ResetRateUsState(private val activity: TestMainEntry) : () -> Unit {

    override fun invoke() {
        RateUsLogic.showPromptDialog(activity, -1)
    }
}
