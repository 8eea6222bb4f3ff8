package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import iaplistener.PurchaseListener
import iaperror.BillingException
import iapresponse.BillingResponse
import util.StringDecoder

class PurchaseCallback(
    val errorCallback: ((Exception) -> Unit)?,
    val purchasesCallback: ((List<Purchase>?) -> Unit)?
) : PurchaseListener {
    override fun onPurchasesResult(purchaseList: List<Purchase>?) {
        BillingHelper.runOnMainThread {
            purchasesCallback?.invoke(purchaseList?.toMutableList())
        }
    }

    override fun onPurchaseQueryFailure(message: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingException(message))
        }
    }

    override fun onPurchaseError(responseMessage: String?) {
        BillingHelper.runOnMainThread {
            val callback = errorCallback ?: return@runOnMainThread
            // Map known error messages to billing response codes
            val responseCode = when {
                responseMessage == null -> -9999
                responseMessage.contains(StringDecoder.decode(""), false) -> {
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                }
                responseMessage.contains(StringDecoder.decode(""), false) -> {
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT
                }
                responseMessage.contains(StringDecoder.decode(""), false) -> {
                    BillingClient.BillingResponseCode.USER_CANCELED
                }
                responseMessage.contains(StringDecoder.decode(""), false) -> {
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                }
                else -> -9999
            }
            callback.invoke(BillingResponse(responseCode, responseMessage))
        }
    }

}
