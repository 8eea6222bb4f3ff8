package iapclient

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import iaplistener.PurchaseListener
import iaplistener.PurchasesListener
import iaplistener.SetupListener
import iaplistener.SkuDetailsListener
import util.StringDecoder

/**
 * The app's one Play Billing client. [execute] connects it when needed and then runs a task; a task finds the
 * client not ready when the billing service could not be reached, and reports a failure.
 * It keeps the Pro state ([StringDecoder.isPro]) from what the user owns: the purchases its queries find and the
 * ones a purchase flow buys.
 */
class BillingManager private constructor() {

    var client: BillingClient? = null
        private set

    private val waiting = mutableListOf<Runnable>()

    /** Hears the purchase flow launched last, and [flowType] is the type of its product. */
    private var purchaseListener: PurchaseListener? = null
    private var flowType = BillingClient.ProductType.SUBS

    /** Per product type, whether the user owns a purchase of it. */
    private val owned = mutableMapOf<String, Boolean>()

    val isReady: Boolean
        get() = client?.isReady == true

    @Synchronized
    fun execute(context: Context, task: Runnable) {
        val billingClient = client ?: BillingClient.newBuilder(context.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also { client = it }
        if (billingClient.isReady) {
            task.run()
            return
        }
        waiting.add(task)
        if (waiting.size > 1) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                log(context, "setup finished: " + result.responseCode + " " + result.debugMessage)
                runWaiting()
            }

            override fun onBillingServiceDisconnected() {
                log(context, "service disconnected")
                runWaiting()
            }
        })
    }

    private fun runWaiting() {
        val tasks = synchronized(this) { waiting.toList().also { waiting.clear() } }
        tasks.forEach { it.run() }
    }

    fun checkSupportFeature(context: Context, feature: String, listener: SetupListener) {
        execute(context) {
            val billingClient = client
            if (billingClient == null || !billingClient.isReady) {
                listener.onFailure(NOT_CONNECTED)
            } else {
                listener.onSetupResult(billingClient.isFeatureSupported(feature).responseCode == BillingClient.BillingResponseCode.OK)
            }
        }
    }

    fun querySkuDetails(context: Context, skuCodes: List<String>, type: String, listener: SkuDetailsListener) {
        execute(context) {
            val billingClient = client
            if (billingClient == null || !billingClient.isReady) {
                listener.onSkuQueryFailure(NOT_CONNECTED)
                return@execute
            }
            if (skuCodes.isEmpty()) {
                listener.onSkuDetailsResult(ArrayList())
                return@execute
            }
            val products = skuCodes.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingClient.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onSkuDetailsResult(ArrayList(details))
                } else {
                    listener.onSkuError(result.debugMessage)
                }
            }
        }
    }

    fun queryPurchases(context: Context, type: String, listener: PurchasesListener) {
        execute(context) {
            val billingClient = client
            if (billingClient == null || !billingClient.isReady) {
                listener.onPurchasesFailure(NOT_CONNECTED)
                return@execute
            }
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    own(type, purchases)
                    listener.onPurchasesResult(ArrayList(purchases))
                } else {
                    listener.onPurchasesError(result.debugMessage)
                }
            }
        }
    }

    /** Starts the purchase of [productDetails] (with the offer [offerToken] of a subscription); [listener] hears how it ends. */
    fun launchPurchase(activity: Activity, productDetails: ProductDetails, offerToken: String, listener: PurchaseListener) {
        execute(activity) {
            val billingClient = client
            if (billingClient == null || !billingClient.isReady) {
                listener.onPurchaseQueryFailure(NOT_CONNECTED)
                return@execute
            }
            purchaseListener = listener
            flowType = productDetails.productType
            val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                .apply { if (offerToken.isNotEmpty()) setOfferToken(offerToken) }.build()
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
            val result = billingClient.launchBillingFlow(activity, params)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) listener.onPurchaseError(result.debugMessage)
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            own(flowType, purchases.orEmpty())
            purchaseListener?.onPurchasesResult(purchases)
        } else {
            purchaseListener?.onPurchaseError(result.debugMessage)
        }
    }

    /** Records whether the user owns a purchase of [type]; Pro is on while any type holds one. */
    @Synchronized
    private fun own(type: String, purchases: List<Purchase>) {
        owned[type] = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        StringDecoder.isPro = owned.containsValue(true)
    }

    companion object {
        private const val TAG = "BillingManager"
        const val NOT_CONNECTED = "billing service not connected"

        private val shared by lazy { BillingManager() }

        @JvmStatic
        fun getInstance(): BillingManager = shared

        @JvmStatic
        fun log(context: Context, message: String) {
            Log.d(TAG, context.packageName + ": " + message)
        }
    }
}
