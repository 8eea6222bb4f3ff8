package app.ui.handlers

import app.consent.ConsentManager
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeSyncAction(private val activity: HomeActivity) : Function0<Unit?> {
    override fun invoke() {
        ConsentManager.getInstance()
        val result = ConsentManager.getStatus(activity)
        if (result == 2) {
            val launcher = activity
            launcher.showConsentDialog()
        }
    }
}
