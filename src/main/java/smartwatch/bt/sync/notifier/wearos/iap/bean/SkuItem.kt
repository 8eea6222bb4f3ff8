/*
 * Describes one billing product by id and type, with an optional title and description, its
 * subscription offers, and optionally the native ProductDetails object.
 */
package smartwatch.bt.sync.notifier.wearos.iap.bean

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails

@Keep
data class SkuItem(
    val productId: String,
    val productType: String,

    val title: String? = null,
    /**
     * 产品描述
     */
    val description: String? = null,

    /**
     * 当前 SKU（订阅）所支持的订阅优惠列表
     */
    val subOfferList: List<SubOfferItem>,

    /**
     * 当前 SKU（订阅）的原生商品详情 [ProductDetails]
     */
    val productDetails: ProductDetails? = null
) {
    companion object
}
