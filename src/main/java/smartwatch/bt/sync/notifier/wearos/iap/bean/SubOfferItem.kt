/*
 * Wraps one subscription offer: its token, base plan, tags, pricing phases and the native offer
 * details. The computed properties pick a price item from pricingPhaseList, either by matching
 * billingPeriod against a decoded string or by ordering on priceAmountMicros. Each of them is
 * worked out again on every access.
 */
package smartwatch.bt.sync.notifier.wearos.iap.bean

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails
import util.StringDecoder

@Keep
data class SubOfferItem(
    /**
     * 产品Token
     */
    val offerIdToken: String,

    /**
     * 基础方案 ID
     */
    val basePlanId: String,

    /**
     * 订阅优惠列表中的订阅标签
     */
    val offerTagList: List<String>,

    val pricingPhaseList: List<PriceItem>,

    val originSubOfferItem: ProductDetails.SubscriptionOfferDetails
) {
    companion object

    /**
     * 在 pricingPhaseList 中查找计费周期匹配的价格项
     * @return 不存在对应价格项时返回 null
     */
    val p1MPriceItem: PriceItem? get() {
        // The period string is decoded again for each element tested. find returns the first
        // match, or null if none matches.
        return pricingPhaseList.find { it.billingPeriod == StringDecoder.decode("IzFN") }
    }


    /**
     * 在 pricingPhaseList 中查找计费周期匹配的价格项
     * @return 不存在对应价格项时返回 null
     */
    val p1YPriceItem: PriceItem? get() {
        return pricingPhaseList.find { it.billingPeriod == StringDecoder.decode("IzFZ") }
    }

    /**
     * 按价格升序排序后取价格最高的一项，列表为空时返回 null
     */
    val p1YOriginalPriceItem: PriceItem? get() {
        // A single phase is returned without sorting. Example: phases at 0 and 9990000 micros sort
        // ascending, and last gives 9990000.
        return if (pricingPhaseList.isEmpty()) {
            null
        } else if (pricingPhaseList.size == 1) {
            pricingPhaseList[0]
        } else {
            val newList = mutableListOf<PriceItem>().apply {
                addAll(pricingPhaseList)
            }.also {
                it.sortBy { priceItem ->
                    priceItem.priceAmountMicros
                }
            }
            newList.last()
        }
    }

    /**
     * 按价格升序排序后取价格最低的一项，列表为空时返回 null
     */
    val p1YOffPriceItem: PriceItem? get() {
        return if (pricingPhaseList.isEmpty()) {
            null
        } else if (pricingPhaseList.size == 1) {
            pricingPhaseList[0]
        } else {
            // Only a copy is sorted, so pricingPhaseList keeps its order. sortBy is stable, so
            // among equal amounts the earliest entry comes first.
            val newList = mutableListOf<PriceItem>().apply {
                addAll(pricingPhaseList)
            }
            newList.sortBy { priceItem ->
                priceItem.priceAmountMicros
            }
            newList.first()
        }
    }
}
