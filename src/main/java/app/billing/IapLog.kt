package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.common.AppState
import iapclient.BillingManager
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import sp.BillingProduct
import sp.ProductType

/** The app's purchases: the subscription's plans, what the user owns, and the purchase flow. */
object IapLog {
    const val TAG = "Billing"
    val tag get() = TAG

    /** Whether every billing feature checked so far is supported; each check's handler folds its answer in. */
    var allFeaturesSupported = true

    /** The products of the purchase flows launched since the last purchase; [lastRecord] is the latest. */
    val records = mutableListOf<ProductDetails>()
    var lastRecord: ProductDetails? = null

    /** Queries the one-time products the user owns. */
    fun queryProducts(onResultCallback: ((List<Purchase>?) -> Unit)?, onErrorCallback: ((Exception) -> Unit)?) {
        BillingManager.getInstance().queryPurchases(
            AppState.context,
            ProductType.OneTime.value,
            PurchasesCallback(onErrorCallback, onResultCallback)
        )
    }

    /** Queries the owned subscriptions when [granted] is true, else the owned one-time products. */
    fun queryPurchases(
        granted: Boolean,
        onResultCallback: ((List<Purchase>?) -> Unit)?,
        onErrorCallback: ((Exception) -> Unit)?
    ) {
        val type = if (granted) BillingProduct.Subscription.queryType.value else ProductType.OneTime.value
        BillingManager.getInstance().queryPurchases(AppState.context, type, PurchasesCallback(onErrorCallback, onResultCallback))
    }

    /** Queries the subscription's plans; each callback gets the Play Billing response code. */
    fun fetchSkus(onResult: (Int, List<SkuItem>?) -> Unit, onError: (Int, Exception) -> Unit) {
        BillingConnector.fetchDetails(AppState.context, BillingProduct.Subscription,
            { onResult(BillingClient.BillingResponseCode.OK, it) },
            { onError(BillingClient.BillingResponseCode.ERROR, it) })
    }

    /** Buys [productDetails] with the offer [offerIdToken]; on the main thread, [onPurchased] or [onFailure] hears the end. */
    fun launchPurchase(
        activity: Activity,
        productDetails: ProductDetails,
        offerIdToken: String,
        onPurchased: (List<Purchase>?) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        records += productDetails
        lastRecord = productDetails
        BillingManager.getInstance().launchPurchase(activity, productDetails, offerIdToken, PurchaseCallback(onFailure, onPurchased))
    }
}
