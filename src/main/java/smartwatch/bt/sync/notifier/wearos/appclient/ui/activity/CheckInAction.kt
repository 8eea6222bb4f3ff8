package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import util.StringDecoder

/** Switches the load screen to the check-in state. */
private class CheckInAction(private val activity: SplashFullLoadActivity) : Function0<Unit> {
    override fun invoke() {
        StringDecoder.decode("")
        activity.updateFlowState(SplashFullLoadActivity.FlowState.CheckIn)
    }
}
