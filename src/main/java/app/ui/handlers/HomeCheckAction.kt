package app.ui.handlers

import consent.GeneralConsentManager
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeCheckAction(private val activity: HomeActivity) : () -> Unit{
    override fun invoke() {
        val consentStatus = GeneralConsentManager.getInstance().getConsentStatus(activity)
        if (consentStatus == 2){
            activity.showConsentDialog()
        }
    }
}
