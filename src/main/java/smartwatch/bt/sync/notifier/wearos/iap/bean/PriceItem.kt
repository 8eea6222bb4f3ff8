/*
 * Holds one pricing phase: the amount in micros, currency code, display text, billing period and
 * recurrence mode.
 */
package smartwatch.bt.sync.notifier.wearos.iap.bean

import androidx.annotation.Keep

@Keep
data class PriceItem(
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
    val billingPeriod: String,
    val recurrenceMode: Int,
) {
    companion object
}
