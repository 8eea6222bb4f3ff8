package iaplistener

import com.android.billingclient.api.Purchase

interface PurchasesListener {
    fun onPurchasesResult(purchaseList: ArrayList<Purchase>?)

    fun onPurchasesFailure(message: String)

    fun onPurchasesError(responseMessage: String)
}
