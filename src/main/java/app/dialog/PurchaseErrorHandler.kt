package app.dialog

import app.billing.IapLog
import app.common.AppLog
import util.StringDecoder

/** The subscription's plans could not be had: the dialog shows its fallback prices. */
class PurchaseErrorHandler(private val dialog: AbstractIapDialog<*>) : (Int, Exception) -> Unit {
    override fun invoke(code: Int, e: Exception) {
        AppLog.logTagged(StringDecoder.decode("") + code + ':' + e.message, IapLog.TAG)
        dialog.onSkuSelected(null)
    }
}
