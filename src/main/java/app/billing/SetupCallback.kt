package app.billing

import iaplistener.SetupListener
import iaperror.BillingException

class SetupCallback(
    val onErrorCallback: ((Exception) -> Unit)?,
    val onResultCallback: ((Boolean) -> Unit)?
) : SetupListener {

    override fun onSetupResult(success: Boolean) {
        BillingHelper.runOnMainThread {
            onResultCallback?.invoke(success)
        }
    }

    override fun onFailure(message: String) {
        BillingHelper.runOnMainThread {
            onErrorCallback?.invoke(BillingException(message))
        }
    }

}
