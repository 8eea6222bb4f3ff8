package consent

import android.content.Context
import com.google.android.gms.ump.ConsentInformation
import com.google.android.gms.ump.UserMessagingPlatform
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashConsentListener

/** Holds the consent information of the current request and who waits for its end. */
class GeneralConsentManager private constructor() {

    var consentInformation: ConsentInformation? = null

    var listener: SplashConsentListener? = null

    /** The user's consent status (UMP's ConsentStatus: 2 is required and not yet given). */
    fun getConsentStatus(context: Context): Int = UserMessagingPlatform.getConsentInformation(context).consentStatus

    companion object {
        private val instance = GeneralConsentManager()

        fun getInstance(): GeneralConsentManager = instance

        fun getStatus(context: Context): Int = instance.getConsentStatus(context)
    }
}
