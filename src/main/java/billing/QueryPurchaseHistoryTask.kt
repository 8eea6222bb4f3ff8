package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchaseHistoryParams
import iapclient.BillingManager
import iaplistener.PurchaseHistoryListener

/** Queries the purchase history of one product type once [manager] has tried to connect. */
class QueryPurchaseHistoryTask(
    val manager: BillingManager,
    val type: String,
    val context: Context,
    val listener: PurchaseHistoryListener
) : Runnable {
    override fun run() {
        val client = manager.client
        if (client == null || !client.isReady) {
            listener.onHistoryFailure(BillingManager.NOT_CONNECTED)
            return
        }
        BillingManager.log(context, "queryPurchaseHistory $type")
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(type).build()
        @Suppress("DEPRECATION")
        client.queryPurchaseHistoryAsync(params) { result, records ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onHistoryResult(records?.let { ArrayList(it) })
            } else {
                listener.onHistoryError(result.debugMessage)
            }
        }
    }
}
