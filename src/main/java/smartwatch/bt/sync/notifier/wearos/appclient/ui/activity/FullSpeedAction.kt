package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import util.StringDecoder

/** Switches the load screen to the full-speed state. */
private class FullSpeedAction(private val activity: SplashFullLoadActivity) : Function0<Unit> {
    override fun invoke() {
        StringDecoder.decode("")
        activity.updateFlowState(SplashFullLoadActivity.FlowState.FullSpeed)
    }
}
