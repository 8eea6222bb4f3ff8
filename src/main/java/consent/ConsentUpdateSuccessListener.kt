package consent

import android.content.Context
import com.google.android.gms.ump.ConsentInformation
import logging.ConsentLog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashConsentListener

/** Ends the consent request once the consent information is up to date. */
class ConsentUpdateSuccessListener(
    private val manager: GeneralConsentManager,
    private val context: Context,
    private val listener: SplashConsentListener
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        ConsentLog.getInstance().d("consent status: " + manager.consentInformation?.consentStatus)
        listener.onComplete()
    }
}
