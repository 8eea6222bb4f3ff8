package app.billing

import com.android.billingclient.api.PurchaseHistoryRecord
import iaplistener.PurchaseHistoryListener
import iaperror.BillingException
import iapmodel.BillingError

class PurchaseHistoryCallback(
    val errorCallback: ((Exception) -> Unit)?,
    val historyCallback: ((List<PurchaseHistoryRecord>?) -> Unit)?
) : PurchaseHistoryListener {

    override fun onHistoryResult(purchaseList: ArrayList<PurchaseHistoryRecord>?) {
        BillingHelper.runOnMainThread {
            historyCallback?.invoke(purchaseList)
        }
    }

    override fun onHistoryFailure(message: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingException(message))
        }
    }

    override fun onHistoryError(responseMessage: String) {
        BillingHelper.runOnMainThread {
            errorCallback?.invoke(BillingError(responseMessage))
        }
    }

}
