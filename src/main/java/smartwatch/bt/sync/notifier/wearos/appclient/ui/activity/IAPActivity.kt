package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import ads.banner.BillingPeriod
import ads.banner.IapPurchasePresenter
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.billing.IapLog
import app.config2.RemoteConfig
import app.databinding.IapLayoutHolder
import app.ui.base.RecyclerHolder
import app.ui.handlers.IapErrorHandler
import app.ui.handlers.IapErrorHandler3
import app.ui.handlers.IapResultHandler
import app.ui.handlers.IapScrollListener
import app.ui.handlers.IapSkuCallback
import app.ui.handlers.PurchaseResultHandler
import app.ui.handlers.ShowFlagCallback
import app.view.ext.DebouncedClickListener
import app.view.ext.setGone
import iaperror.BillingException
import kotlin.jvm.internal.Ref
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The purchase (Pro) screen: the subscription's plan and price, the monthly/yearly chip, Subscribe and the terms
 * links. Subscribe first restores what the user owns and buys only when nothing is owned; once Pro is on, the
 * screen closes.
 */
class IAPActivity : RecyclerHolder<IapLayoutHolder>() {

    lateinit var presenter: IapPurchasePresenter

    /** The plans' test group, a remote setting (under a hidden key). */
    var billingPeriod: BillingPeriod = BillingPeriod.UnknownPeriod

    /** How the screen was entered: 0 from the app's Pro gates, the only entries of this build. */
    var entryType = 0

    /** The place that opened the screen (IapHelper.openIapActivity's source), as logged. */
    val source: String
        get() = intent.getIntExtra("source", 0).toString()

    /** The plans as the store gave them; the first is shown. */
    var skuList: List<SkuItem> = emptyList()

    /** The plans' state: -1 while they load, 0 once a plan is shown, 1 when none could be had. */
    private var status = -1

    override fun createBinding() = IapLayoutHolder.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingPeriod = BillingPeriod.PeriodResolver.fromCode(RemoteConfig.getString(StringDecoder.decode(""), ""))
        presenter = IapPurchasePresenter(this, billingPeriod, binding)
        binding?.scrollView?.setOnScrollChangeListener(IapScrollListener(this))
        binding?.skuChip?.setOnClickListener {
            presenter.yearly = !presenter.yearly
            presenter.selectSku(presenter.selectedSku)
        }
        binding?.textView?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) = subscribe()
        })
        IapLog.fetchSkus(IapSkuCallback(this), IapErrorHandler(this))
    }

    /** Restores what the user owns; with nothing owned, buys the shown plan. */
    fun subscribe() {
        IapLog.queryPurchases(true, ShowFlagCallback(IapResultHandler(this) { buy() }), IapErrorHandler3(this))
    }

    /** Buys the shown plan; without one, or when the flow ends unbought, a warning shows. */
    fun buy() {
        val sku = presenter.selectedSku
        val offer = presenter.selectedSubOffer
        val details = sku?.productDetails
        val onFailure = { e: Exception ->
            hideLoading()
            IapErrorHandler3(this).invoke(e)
        }
        if (details == null || offer == null) {
            onFailure(BillingException(StringDecoder.decode("")))
            return
        }
        IapLog.launchPurchase(this, details, offer.offerIdToken, PurchaseResultHandler(this, Ref.BooleanRef(), details, offer), onFailure)
    }

    fun getStatus() = status

    fun getOffer(): SubOfferItem? = presenter.selectedSubOffer

    /** The index of the shown plan among the store's plans. */
    fun selectedIndex() = skuList.indexOf(presenter.selectedSku)

    /** Shows the price of [sku], or the fallback price when there is none. */
    fun updatePurchaseResult(sku: SkuItem?) {
        status = if (sku == null) 1 else 0
        presenter.selectSku(sku)
    }

    fun hideLoading() {
        binding?.iapBuyLoading?.setGone()
    }

    /** An ad shown over the screen's offer ends the purchase loading. */
    fun onAdDisplayed() = hideLoading()

    fun onPurchaseSuccess() = handleCallback()

    fun onPurchaseCompleted() = handleCallback()

    fun openPolicy() {
        TermsOfUseActivity.start(this, StringDecoder.decode(""), getString(R.string.privacy_policy))
    }

    /** Called when a purchase query has finished: the screen closes once Pro is owned. */
    fun handleCallback() {
        if (StringDecoder.isPro) finish()
    }

    companion object {
        @JvmStatic
        fun showSkuList(activity: IAPActivity, list: List<SkuItem>?) {
            activity.binding?.loadingContainer?.setGone()
            activity.skuList = list.orEmpty()
            activity.updatePurchaseResult(list?.firstOrNull())
        }

        /** An offer that can be bought: it has a price. */
        @JvmStatic
        fun isValidOffer(offer: SubOfferItem?) = offer != null && offer.pricingPhaseList.isNotEmpty()

        /** An offer that starts with a free trial. */
        @JvmStatic
        fun isEligibleOffer(offer: SubOfferItem) = offer.pricingPhaseList.any { it.priceAmountMicros == 0L }

        /** The page name of an entry into the purchase screen, as the events log it. */
        @JvmStatic
        fun resolveTitle(type: Int) = type.toString()
    }

    /**
     * Accepts the result and ignores it.
     */
    object IAPBooleanHandler : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = Unit
    }

    /**
     * Holds the activity and forwards to handleCallback each time it is invoked.
     */
    class IAPRefreshAction(private val activity: IAPActivity) : () -> Unit {
        override fun invoke() {
            activity.handleCallback()
        }
    }

    object IAPIntentExtraSetter : (Intent) -> Unit {
        override fun invoke(p1: Intent) {
            // Always puts true under this key.
            p1.putExtra(StringDecoder.decode("HW89YQJEAGECb2c="), true)
        }
    }

    class IAPSecondRefreshAction(private val activity: IAPActivity) : () -> Unit {
        override fun invoke() {
            activity.handleCallback()
        }
    }
}
