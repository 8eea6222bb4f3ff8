package smartwatch.bt.sync.notifier.wearos.iap.bean

import com.android.billingclient.api.ProductDetails

/** One subscription offer of a product: its base plan, offer id, tags and pricing phases. */
class SubOfferItem(
    val basePlanId: String,
    val offerId: String?,
    val offerTags: List<String>,
    val pricePhases: MutableList<PriceItem>,
    val originSubOfferItem: ProductDetails.SubscriptionOfferDetails
)
