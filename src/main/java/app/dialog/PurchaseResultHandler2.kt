package app.dialog

import app.billing.IapLog
import app.common.AppLog
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.jeremyliao.liveeventbus.LiveEventBus
import ads.banner.IapServerLogUtil
import kotlin.jvm.internal.Ref.BooleanRef
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import util.StringDecoder

/** The dialog's purchase flow bought [productId]: it is reported, and the dialog goes on as bought, once per flow. */
internal class PurchaseResultHandler2(
    private val state: AbstractIapDialog<*>,
    private val done: BooleanRef,
    private val productDetails: ProductDetails,
    private val offer: SubOfferItem,
    private val productId: String,
) : (List<Purchase>?) -> Unit {
    override fun invoke(purchases: List<Purchase>?) {
        AppLog.logTagged(StringDecoder.decode("") + purchases?.size, IapLog.tag)
        if (done.element) return
        done.element = true
        IapLog.records.clear()
        IapLog.lastRecord = null
        LiveEventBus.get<Boolean>(StringDecoder.decode("")).post(true)
        IapServerLogUtil.sendIapEventAsync(state.pageName, purchases?.firstOrNull(), offer.originSubOfferItem)
        IapServerLogUtil.reportPurchase(productId, purchases)
        state.onPurchased(productDetails)
    }
}
