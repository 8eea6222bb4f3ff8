package iaplistener

import com.android.billingclient.api.Purchase

/** Hears how a purchase flow ended: bought, not started (no billing service) or failed/cancelled. */
interface PurchaseListener {
    fun onPurchasesResult(purchaseList: List<Purchase>?)

    fun onPurchaseQueryFailure(message: String)

    fun onPurchaseError(responseMessage: String?)
}
