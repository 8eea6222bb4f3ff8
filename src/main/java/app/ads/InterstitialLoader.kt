/*
 * Interstitial ad unit built on BaseAdUnit: loadAd requests an AdMob InterstitialAd, showAd
 * displays the held instance, and destroyAd drops it. The shared loading flag and interstitialAd
 * together gate requests, so a new load starts only when no request is in flight and no ad is
 * held. showAd attaches a FullScreenContentCallback that forwards each full-screen event to
 * callback and logs it. On dismissal or show failure that callback calls destroyAd, so the next
 * loadAd can run. Clicks are recorded through recordClickedAd, and loadAd's limit check reads that
 * record.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import system.info.AdGlobals

/**
 * 插屏广告加载器
 *
 * 基于 AdMob `InterstitialAd` 实现，提供插屏广告的加载、展示与销毁能力。
 * 支持：
 * - 自定义广告位 ID
 * - 加载状态管理（loading / ready）
 * - 全屏广告生命周期回调（展示、关闭、点击、失败等）
 */
abstract class InterstitialLoader: BaseAdUnit() {
    /**
     * 当前持有的 AdMob 插屏广告实例
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * 插屏广告是否已准备好展示
     */
    final override fun isAdReady() = interstitialAd != null

    /**
     * 加载插屏广告
     * - 如果已达到加载上限，会走失败处理逻辑。
     * - 如果广告已在加载或已准备好，不会重复加载。
     * - 成功或失败时会更新加载状态并触发回调。
     */
    final override fun loadAd(activity: Activity) {
        val applicationContext = activity.applicationContext
        // Duplicate calls are ignored: a request in flight or an ad already held blocks a second
        // request, and nothing is reported to callback.
        if (loading || isAdReady()) {
            return
        }
        val appContext = applicationContext.applicationContext
        // When isClickLimitReached is true, no request is made and handleLoadLimitFailure deals
        // with the outcome instead.
        if (isClickLimitReached(appContext)) {
            //达到最大加载次数，不再加载
            handleLoadLimitFailure(appContext)
            return
        }
        val adUnitId = getAdUnitId(appContext)
        val adRequest: AdRequest = AdRequest.Builder().build()
        try {
            // loading is set before InterstitialAd.load, so a repeated loadAd during the request
            // returns early; the load result is delivered to InterstitialAdListener.
            loading = true
            callback?.onAdRequested()
            InterstitialAd.load(appContext, adUnitId, adRequest, InterstitialAdListener(this, appContext))
        } catch (e: Exception) {
            // If load throws synchronously, loading is cleared so a later loadAd can retry, and
            // the exception message is reported as a load failure.
            loading = false
            e.printStackTrace()
            callback?.onAdLoadFailed(e.message.orEmpty())
        }
        // The load log line is written whether or not load threw.
        val info = getKey() + " load"
        logException(info)
        AdGlobals.callbacks.log?.invoke(appContext, info)
    }

    /**
     * 销毁当前插屏广告并清理状态
     */
    fun destroyAd() {
        try {
            interstitialAd?.fullScreenContentCallback = null
            interstitialAd = null
            loading = false
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 展示插屏广告
     * 如果广告还未准备好，直接回调未展示。
     * 展示过程中会设置全屏内容回调以处理展示、关闭、失败、曝光和点击事件。
     */
    fun showAd(activity: Activity) {
        val appContext = activity.applicationContext
        // Reading the property once into localAd keeps the null check and the show call on the
        // same instance.
        val localAd = interstitialAd
        if (localAd == null) {
            callback?.onAdShown(false)
        } else {
            loading = false
            try {
                localAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        System.currentTimeMillis()
                        // Clearing the ad makes isAdReady false and reopens loadAd; dismissal and
                        // show failure both end in onAdClose.
                        destroyAd()
                        callback?.onAdClose()
                        val msg = getKey() + " close -> onAdDismissedFullScreenContent"
                        logException(msg)
                        appContext?.let { AdGlobals.callbacks.log?.invoke(it, msg) }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        System.currentTimeMillis()
                        destroyAd()
                        callback?.onAdClose()
                        val msg = getKey() + " close -> onAdFailedToShowFullScreenConten " + adError.code + " " + adError.message
                        logException(msg)
                        appContext?.let { AdGlobals.callbacks.log?.invoke(it, msg) }
                    }

                    override fun onAdShowedFullScreenContent() {
                        callback?.onAdShown(true)
                        val info = getKey() + " show -> onAdShowedFullScreenContent"
                        logException(info)
                        appContext?.let { AdGlobals.callbacks.log?.invoke(it, info) }
                    }

                    override fun onAdImpression() {
                        callback?.onAdImpression()
                        val info = getKey() + " onAdImpression"
                        logException(info)
                        appContext?.let { AdGlobals.callbacks.log?.invoke(it, info) }
                    }

                    override fun onAdClicked() {
                        callback?.onAdClicked()
                        val info = getKey() + " onAdClicked"
                        logException(info)
                        appContext?.let { AdGlobals.callbacks.log?.invoke(it, info) }
                        // Each click is counted, so isClickLimitReached in loadAd can stop later
                        // requests.
                        recordClickedAd(appContext)
                    }
                }
                localAd.show(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                // If attaching the callback or show throws, the caller receives onAdShown(false),
                // the same as when no ad is held.
                callback?.onAdShown(false)
            }
        }
    }
}
