package app.billing

import com.android.billingclient.api.Purchase
import iaplistener.PurchasesListener
import iaperror.BillingException
import iapmodel.BillingError

class PurchasesCallback(
    val errorCallback: ((Exception) -> Unit)?,
    val purchasesCallback: ((List<Purchase>?) -> Unit)?
) : PurchasesListener {

    override fun onPurchasesResult(purchaseList: ArrayList<Purchase>?) {
        BillingHelper.runOnMainThread {
            purchasesCallback?.invoke(purchaseList)
        }
    }

    override fun onPurchasesFailure(message: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingException(message))
        }
    }

    override fun onPurchasesError(responseMessage: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingError(responseMessage))
        }
    }

}
