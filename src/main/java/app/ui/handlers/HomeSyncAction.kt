package app.ui.handlers

import consent.GeneralConsentManager
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeSyncAction(private val activity: HomeActivity) : Function0<Unit?> {
    override fun invoke() {
        GeneralConsentManager.getInstance()
        val result = GeneralConsentManager.getStatus(activity)
        if (result == 2) {
            val launcher = activity
            launcher.showConsentDialog()
        }
    }
}
