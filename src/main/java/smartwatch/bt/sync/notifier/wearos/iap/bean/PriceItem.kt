package smartwatch.bt.sync.notifier.wearos.iap.bean

/** One pricing phase of a subscription offer. */
class PriceItem(
    val priceAmountMicros: Long,
    val formattedPrice: String,
    val priceCurrencyCode: String,
    val billingPeriod: String,
    val billingCycleCount: Int
)
