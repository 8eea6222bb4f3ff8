package video

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** Runs when the home screen's intro video has played: the start phase is over. */
class HomeVideoCallback(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.isStarting = false
    }
}
