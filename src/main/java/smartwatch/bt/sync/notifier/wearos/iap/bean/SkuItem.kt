package smartwatch.bt.sync.notifier.wearos.iap.bean

import com.android.billingclient.api.ProductDetails

/** A store product as queried from Play Billing, with its subscription offers (none for one-time products). */
class SkuItem(
    val productId: String,
    val title: String,
    val productType: String,
    val description: String,
    val offers: MutableList<SubOfferItem>,
    val productDetails: ProductDetails
)
