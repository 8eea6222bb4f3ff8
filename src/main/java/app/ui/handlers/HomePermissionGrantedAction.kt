package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

/** The guide's permissions were granted: Home goes on (the guide closes, consent is asked where needed). */
class HomePermissionGrantedAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.checkPermissionsAndProceed()
    }
}
