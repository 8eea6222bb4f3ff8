package app.ui.handlers

import com.android.billingclient.api.Purchase
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref
import app.billing.IapLog
import app.common.LocaleHelper
import app.common.Logger
import app.common.ToastUtil
import app.common.PrefsWrapper
import app.ad.open.AdState
import com.android.billingclient.api.ProductDetails
import ads.banner.IapHelper
import ads.banner.IapServerLogUtil
import ads.banner.NotificationHelper2
import ads.banner.SubscriptionReporter
import ads.banner.BillingPeriod
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import util.StringDecoder

internal class PurchaseResultHandler(
    private val activity: IAPActivity,
    private val done: Ref.BooleanRef,
    private val offer: ProductDetails,
    private val item: SubOfferItem
) : Function1<List<Purchase>?, Unit> {
    override fun invoke(list: List<Purchase>?) {
        activity.hideLoading()
        if (!done.element) {
            done.element = true
            IapLog.records.clear()
            IapLog.lastRecord = null
            val offerInfo = IapHelper.format(IapHelper.buildOfferParams(offer.productId, item))
            val joined = Logger.log(
                StringDecoder.l(""), StringDecoder.l(
                    ""
                ), activity.source, activity.billingPeriod.code, offerInfo
            )
            ToastUtil.showToast(activity, androidx.activity.ResourceText.getString(2132017955), 0)
            Logger.logJoined(
                StringDecoder.l(""),
                StringDecoder.l(""),
                StringDecoder.l("")
            )
            IapServerLogUtil.sendIapEventAsync(
                joined, list?.firstOrNull(), item.originSubOfferItem
            )
            IapServerLogUtil.reportPurchase(offer.productId, list)
            val observable = LiveEventBus.get<Boolean?>(
                StringDecoder.l("")
            )
            observable.post(true)
            if (AdState.isReportEnabled && activity.selectedIndex() == 0 &&
                activity.billingPeriod in BillingPeriod.orderedValues &&
                activity.entryType == 0 && IAPActivity.isEligibleOffer(item)
            ) {
                val productId = offer.productId
                if (list != null) {
                    val key = StringDecoder.l("")
                    PrefsWrapper.putBoolean(key, true)
                    val purchase = list.firstOrNull()
                    if (purchase != null) {
                        val months = purchase.purchaseToken
                        val localeCode = LocaleHelper.getLocaleCode()
                        val storedValue = NotificationHelper2.getStoredValue()
                        SubscriptionReporter.report(
                            productId,
                            months,
                            localeCode,
                            storedValue
                        )
                        NotificationHelper2.storePair(
                            productId,
                            purchase.purchaseToken
                        )
                    }
                }
            }
            activity.onPurchaseCompleted()
        }
    }
}
