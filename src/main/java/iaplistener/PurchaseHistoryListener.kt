package iaplistener

import com.android.billingclient.api.PurchaseHistoryRecord

interface PurchaseHistoryListener {
    fun onHistoryResult(purchaseList: ArrayList<PurchaseHistoryRecord>?)

    fun onHistoryFailure(message: String)

    fun onHistoryError(responseMessage: String)
}
