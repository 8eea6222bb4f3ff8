package app.ui.handlers

import consent.ConsentManager
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeCheckAction(private val activity: HomeActivity) : () -> Unit{
    override fun invoke() {
        val consentStatus = ConsentManager.getInstance().getConsentStatus(activity)
        if (consentStatus == 2){
            activity.showConsentDialog()
        }
    }
}
