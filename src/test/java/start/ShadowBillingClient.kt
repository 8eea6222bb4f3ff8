package start

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stand-in for the Play Store's billing service, the phone's part (see RULES, "Billing"): a Robolectric shadow of
 * Play Billing 7.1.1's client builder, which hands the app a stand-in client; used with the builder instrumented
 * ([PACKAGE]; the obfuscated BillingClientImpl can't be instrumented) by the start command and by tests. The client
 * connects as ready; answers product queries from [catalogue], which only a test or a try fills (the store's
 * catalogue is not known); owns no purchase, so the user is unpaid; a purchase flow ends as cancelled. Only a test's
 * own call ([buyOnNextFlow], [owned]) adds a purchase. Answers come on the main looper, as the real client's do.
 */
@Implements(BillingClient.Builder::class, isInAndroidSdk = false)
class ShadowBillingClient {

    @RealObject
    private lateinit var builder: BillingClient.Builder

    /** The client the app builds: the stand-in, handed the app's purchases listener. */
    @Implementation
    fun build(): BillingClient = StandInClient(
        BillingClient.Builder::class.java.declaredFields.first { it.type == PurchasesUpdatedListener::class.java }
            .apply { isAccessible = true }.get(builder) as PurchasesUpdatedListener
    )

    private class StandInClient(private val updates: PurchasesUpdatedListener) : BillingClient() {
        private var ready = false

        override fun isReady() = ready

        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun startConnection(listener: BillingClientStateListener) {
            ready = true
            post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun endConnection() {
            ready = false
        }

        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.OK)

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val wanted = (params.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
            val found = catalogue.filter { it.productId in wanted }
            post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), found) }
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            val mine = owned[params.zza()].orEmpty().toList()
            post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), mine) }
        }

        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
            val records = owned[params.zza()].orEmpty().map { PurchaseHistoryRecord(it.originalJson, it.signature) }
            post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records) }
        }

        /** The flow "shows" and ends: bought with the purchase a test handed in, else cancelled by the user. */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val product = (params.zzh().firstOrNull() as BillingFlowParams.ProductDetailsParams?)?.zza()
            val bought = nextPurchase.takeIf { product != null }.also { nextPurchase = null }
            post {
                if (bought != null && product != null) {
                    owned.getOrPut(product.productType) { mutableListOf() } += bought
                    updates.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(bought))
                } else {
                    updates.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
                }
            }
            return result(BillingResponseCode.OK)
        }

        // The app calls none of these.
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = unused()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = unused()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unused()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = unused()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = unused()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unused()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unused()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unused()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unused()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unused()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = unused()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unused()

        private fun unused(): Nothing = throw UnsupportedOperationException("not called by the app")
    }

    companion object {
        const val PACKAGE = "com.android.billingclient.api.BillingClient\$Builder"

        /** The store's products; empty unless a test or a try gives some. */
        @JvmStatic
        val catalogue = mutableListOf<ProductDetails>()

        /** The purchases the user owns, by product type; none unless a test adds one. */
        @JvmStatic
        val owned = mutableMapOf<String, MutableList<Purchase>>()

        private var nextPurchase: Purchase? = null

        /** A test's own call: the next purchase flow ends bought, with [purchase], which is then owned. */
        @JvmStatic
        fun buyOnNextFlow(purchase: Purchase) {
            nextPurchase = purchase
        }

        @JvmStatic
        fun reset() {
            catalogue.clear()
            owned.clear()
            nextPurchase = null
        }

        /** A store product from its JSON, as the billing service sends it. */
        @JvmStatic
        fun product(json: String): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        private fun post(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post(action)
        }
    }
}
