package app.dialog

import app.billing.IapLog
import app.common.AppLog
import util.StringDecoder

class ErrorHandler2(private val owner: SubscriptionDialog) : (Int, Exception) -> Unit {

    override fun invoke(responseCode: Int, e: Exception) {
        AppLog.logValue(
            StringDecoder.decode("") +
                    "$responseCode:" + e.message,
            IapLog.TAG
        )

        SubscriptionDialog.bindPriceText(owner, null)
    }
}
