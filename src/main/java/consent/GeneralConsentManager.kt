package consent

import com.google.android.gms.ump.ConsentInformation
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashConsentListener

/** Holds the consent information of the current request and who waits for its end. */
class GeneralConsentManager private constructor() {

    var consentInformation: ConsentInformation? = null

    var listener: SplashConsentListener? = null

    companion object {
        private val instance = GeneralConsentManager()

        fun getInstance(): GeneralConsentManager = instance
    }
}
