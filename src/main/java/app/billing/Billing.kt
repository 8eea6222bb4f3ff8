package app.billing

import com.android.billingclient.api.Purchase
import app.common.AppState
import iapclient.BillingManager
import sp.BillingProduct
import sp.ProductType

/** The purchases the user owns, as Play Billing reports them. */
object Billing {
    const val TAG = "Billing"

    /** Queries the one-time products the user owns. */
    fun queryProducts(onResultCallback: ((List<Purchase>?) -> Unit)?, onErrorCallback: ((Exception) -> Unit)?) {
        BillingManager.getInstance().queryPurchases(
            AppState.context,
            ProductType.OneTime.value,
            PurchasesCallback(onErrorCallback, onResultCallback)
        )
    }

    /** Queries the owned subscriptions when [subscriptions] is true, else the owned one-time products. */
    fun restorePurchases(
        subscriptions: Boolean,
        onResultCallback: ((List<Purchase>?) -> Unit)?,
        onErrorCallback: ((Exception) -> Unit)?
    ) {
        val type = if (subscriptions) BillingProduct.Subscription.queryType.value else ProductType.OneTime.value
        BillingManager.getInstance().queryPurchases(AppState.context, type, PurchasesCallback(onErrorCallback, onResultCallback))
    }
}
