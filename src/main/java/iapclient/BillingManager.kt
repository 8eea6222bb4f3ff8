package iapclient

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import iaplistener.PurchasesListener
import iaplistener.SetupListener
import iaplistener.SkuDetailsListener

/**
 * The app's one Play Billing client. [execute] connects it when needed and then runs a task; a task finds the
 * client not ready when the billing service could not be reached, and reports a failure.
 */
class BillingManager private constructor() {

    var client: BillingClient? = null
        private set

    private val waiting = mutableListOf<Runnable>()

    val isReady: Boolean
        get() = client?.isReady == true

    @Synchronized
    fun execute(context: Context, task: Runnable) {
        val billingClient = client ?: BillingClient.newBuilder(context.applicationContext)
            .setListener { _, _ -> }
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
                    listener.onPurchasesResult(ArrayList(purchases))
                } else {
                    listener.onPurchasesError(result.debugMessage)
                }
            }
        }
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
