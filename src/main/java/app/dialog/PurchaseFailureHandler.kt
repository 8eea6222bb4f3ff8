package app.dialog

import app.billing.IapLog
import app.common.AppLog
import com.android.billingclient.api.ProductDetails
import kotlin.jvm.internal.Ref.BooleanRef
import util.StringDecoder

/** The dialog's purchase flow ended unbought (cancelled or failed), once per flow. */
internal class PurchaseFailureHandler(
    private val state: AbstractIapDialog<*>,
    private val done: BooleanRef,
    private val productDetails: ProductDetails,
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        AppLog.logTagged(StringDecoder.decode("") + e.message, IapLog.tag)
        if (done.element) return
        done.element = true
        state.trackEvent(StringDecoder.decode(""))
        state.onPurchaseFailed(productDetails, e)
    }
}
