/*
 * Base dialog for in-app purchase screens that also listens for ad events. In onBind it reads the
 * type and showAd flag from the fragment arguments and derives pageName from the type. It caches
 * the subclass subtitle, starts a SKU fetch whose results and errors reach the subclass through
 * SkuListCallback and PurchaseErrorHandler, and logs an open event. Ad close and the muted
 * callback switch AdSourceController.active off or on, log the configured product names and clear
 * the loading state. trackEvent stamps every event with pageName, sessionId, channelId and
 * subtitle, so events logged before onBind carry the defaults.
 */
package app.dialog

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import ads.banner.IapHelper
import app.ad.open.AdHost
import app.billing.IapLog
import app.common.Logger
import com.android.billingclient.api.ProductDetails
import app.common.PrefsWrapper
import app.config2.RemoteConfig
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.TermsOfUseActivity
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import state.AdState
import unnamed.AdSourceController
import util.StringDecoder

/**
 * Abstract base class for IAP dialogs containing all shared logic
 */
abstract class AbstractIapDialog<VB : ViewBinding> (
    context: Activity,
    inflate: (LayoutInflater, android.view.ViewGroup?, Boolean) -> VB,
) : BindingDialog<VB>(context, inflate), AdEventListener {
    /**
     * Stays 0 until onBind reads it from the arguments; 0 is also the only type that can detach
     * the ad listener in dismiss.
     */
    var type = 0
    var skuItem: SkuItem? = null
    var subOfferItem: SubOfferItem? = null
    var showAd = false
    public var adReady = false
    var pageName = StringDecoder.decode("")
    /**
     * sessionId and channelId are read once, when the dialog is constructed, so later changes to
     * their sources do not reach trackEvent.
     */
    val sessionId = RemoteConfig.getVariant()
    val channelId = IapHelper.getStoredValue()
    private var subtitle = ""
    /**
     * Called once in onBind; the result is cached in subtitle and reused by every trackEvent call.
     */
    abstract fun getSubtitle(): String

    abstract fun onSkuSelected(item: SkuItem?)

    abstract fun setLoading(loading: Boolean)
    abstract fun onPurchased(productDetails: ProductDetails)

    abstract fun onPurchaseFailed(productDetails: ProductDetails?, e: Exception)

    override fun onBind(view: View) {

        StringDecoder.decode("")
        // When arguments is null or the call yields nothing, the safe calls leave type and showAd
        // at their defaults.
        arguments?.getInt(StringDecoder.decode("")) ?.let {
            type = it
        }
        arguments?.getBoolean(StringDecoder.decode("")) ?.let {
            showAd = it
        }
        // This must come after the type is read, because the title is resolved from it.
        pageName = IAPActivity.resolveTitle(type)
        subtitle = getSubtitle()
        // The fetch reports back asynchronously through the two wrappers, which hold this dialog
        // and forward to the abstract methods.
        IapLog.fetchSkus(
            SkuListCallback(this@AbstractIapDialog),
            PurchaseErrorHandler(this@AbstractIapDialog)
        )
        trackEvent(StringDecoder.decode(""))
    }

    fun openTerms() {
        val url = StringDecoder.decode("")
        val title = androidx.activity.ResourceText.getString(2132017661)
        TermsOfUseActivity.start(hostActivity,url,title)
    }

    /**
     * Re-evaluated on each access; when the preference key is absent, the default of true picks
     * the first text.
     */
    val buttonText: String
        get() = if (PrefsWrapper.getBoolean(StringDecoder.decode(""), true)) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    override fun dismiss() {
        super.dismiss()
        // The listener is detached only for type 0 while AdState reports a subscription; every
        // other case leaves it attached.
        if(type==0&&AdState.isSubscribed) AdSourceController.detachListener(this)
        trackEvent(StringDecoder.decode(""))
    }
    override fun onAdLoaded(ad: String?) {
    }

    override fun onAdShown() {
    }

    override fun onAdClicked() {
        // Each click records a pair of true and the button text current at that moment.
        AdState.setState(Pair(true,buttonText))
        Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), buttonText)
    }

    override fun onAdError(error: String) {
        super.onAdError(error)
    }
    override fun onAdClose() {
        // Marks the ad source inactive; setMuted(true) is what sets it active again.
        AdSourceController.active = false
        if(IapHelper.canShowIap(type)){
            if(AdState.isSubscribed){
                Logger.logJoined(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode("") + app.config2.RemoteConfig.getSecondaryName())
            }else{
                Logger.logJoined(StringDecoder.decode(""),StringDecoder.decode(""), StringDecoder.decode("") + app.config2.RemoteConfig.getPrimaryName())
            }

        }
        // Runs on every close, whether or not the IAP check passed, so a spinner never outlives
        // the ad.
        setLoading(false)
    }

    override fun loadAd(context: Context) {
    }

    override fun showAd(context: Context, ad: AdHost, isRealAd: Boolean) {
        super.showAd(context, ad, isRealAd)
    }

    /**
     * A true argument is handled as the ad being on screen, and false only ends the loading state.
     */
    override fun setMuted(isMuted: Boolean) {
        if(isMuted){
            AdSourceController.active = true
            Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), buttonText)
            if(IapHelper.canShowIap(type)) {
                if (AdState.isSubscribed) {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") + app.config2.RemoteConfig.getSecondaryName())
                } else {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") + app.config2.RemoteConfig.getPrimaryName())
                }
            }
            (hostActivity as? IAPActivity)?.onAdDisplayed()
        }else{
            setLoading(false)
        }

    }

    override fun onAdImpression() {
    }

    fun trackEvent(eventName: String) {
        Logger.logJoined(StringDecoder.decode(""), eventName, pageName, sessionId, channelId, subtitle)
    }

    /**
     * The end and repeat callbacks are final, so subclasses can override only start and cancel.
     */
    open class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) = Unit
        override fun onAnimationCancel(p0: Animator) = Unit
        final override fun onAnimationEnd(p0: Animator) = Unit
        final override fun onAnimationRepeat(p0: Animator) = Unit
    }
}
