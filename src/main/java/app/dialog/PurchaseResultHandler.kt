package app.dialog

import ads.banner.BillingPeriod
import ads.banner.IapHelper
import ads.banner.IapServerLogUtil
import ads.banner.NotificationHelper2
import ads.banner.SubscriptionReporter
import app.billing.IapLog
import app.common.AppLog
import app.common.LocaleHelper
import app.common.Logger
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.state.AdState
import app.store.ProductItem
import com.android.billingclient.api.Purchase
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref.BooleanRef
import product.ProductInfo
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Handles the result of a successful purchase query: logs it, reports the purchase and
 * updates the dialog, the latter only once per purchase flow.
 *
 * @property fragment The SubscriptionDialog instance.
 * @property loadingFlag Set once the result has been handled, so it is handled only once.
 *
 * @property subscription The product being purchased.
 * @property offerItem The SubOfferItem with details.
 * @property productId The ID of the product.
 */
class PurchaseResultHandler(
    private val fragment: SubscriptionDialog,
    private val loadingFlag: BooleanRef,
    private val subscription: ProductInfo,
    private val offerItem: SubOfferItem,
    private val productId: String,
    ) : (Any?) -> Unit {
  override fun invoke(any: Any?) {
    val purchases = any as List<Purchase>?
    AppLog.logValue(StringDecoder.decode("") + purchases?.size, IapLog.tag)
    fragment.purchasing = false
    if (!loadingFlag.element) {
      loadingFlag.element = true
      IapLog.pendingItems.clear()
      IapLog.currentItem = null
      LiveEventBus.get(StringDecoder.decode("")).post(true)
      val tierName = IapHelper.getTierName(
        IapHelper.getOfferCode(
          subscription.productId,
          offerItem
        )
      )
      val productSkuName = StringDecoder.decode("")
      val trackEventName = StringDecoder.decode("")
      val purchaseSubscriptionLabel = StringDecoder.decode("")
      val eventProperties =
        Logger.joinAndLog(
          productSkuName,
          trackEventName,
          fragment.sourceLabel,
          fragment.appId,
          fragment.pageState,
          fragment.channel,
          tierName
        )
      Logger.logJoined(productSkuName, trackEventName, purchaseSubscriptionLabel)
      if (fragment.context != null) {
        ToastUtil.showToast(
          fragment.context,
          androidx.activity.o_2.b(R.string.it_thg_tmm),
          0
        )
      }
      IapServerLogUtil
          .sendIapEventAsync(eventProperties, purchases?.firstOrNull(), offerItem.getOriginSubOfferItem())
      IapServerLogUtil
          .reportPurchase(ProductItem.current, purchases)
      if (purchases != null && BillingPeriod.eligiblePeriods.contains(BillingPeriod.fromCode(fragment.appId))) {
        if (fragment.mode == 0 && AdState.reportEnabled) {
          PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
          val finalPurchase = purchases.firstOrNull()
          if (finalPurchase != null) {
            SubscriptionReporter.report(
              productId, finalPurchase.b(),
              LocaleHelper.getLocaleCode(), NotificationHelper2.getStoredValue()
            )
            NotificationHelper2.storePair(productId, finalPurchase.b())
          }
        }
      }
      fragment.onPurchaseCompleted()
    }
  }
}
