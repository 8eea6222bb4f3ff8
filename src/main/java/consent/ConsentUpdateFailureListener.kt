package consent

import android.content.Context
import com.google.android.gms.ump.ConsentInformation
import com.google.android.gms.ump.FormError
import logging.ConsentLog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SplashConsentListener

/** Ends the consent request when the consent information could not be updated. */
class ConsentUpdateFailureListener(
    private val context: Context,
    private val listener: SplashConsentListener
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        ConsentLog.getInstance().d("consent update failed: " + error.errorCode + " " + error.message)
        listener.onComplete()
    }
}
