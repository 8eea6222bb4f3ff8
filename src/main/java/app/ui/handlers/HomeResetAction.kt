package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeResetAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.pageState = 0
        if (activity.isFirstRun) {
            activity.checkPermissionGuide()
        } else {
            activity.updateGuideStep(false)
        }
    }
}
