/*
 * Forwards AdMob banner lifecycle events for one AdView to its BannerAdUnit owner. Each callback
 * updates the owner's state, notifies the owner's optional callback, and writes a log line to
 * Logcat (when debug flags are on) and to the global log hook. A load ends in one of two places:
 * onAdLoaded hands the view to the owner and attaches a paid-event listener, and onAdFailedToLoad
 * only clears the loading flag. Clicks feed the daily click counter, and once the limit is hit the
 * banner is removed and destroyed.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ad.open.AdInfo

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import paidevent.PaidEventListenerBanner

import system.info.AdGlobals

import debugtools.DebugFlags

class BannerAdListener(
    private  val owner: BannerAdUnit,
    private val adView: AdView,
    private  val context: Context
) : AdListener() {
    private val container: ViewGroup? = null

    /**
     * The click is counted before the limit check, so the click that reaches the limit is also the
     * one that triggers teardown.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        owner.recordClickedAd(context)
        val msg = owner.getKey() + ":onAdClicked"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
        owner.callback?.onAdClicked()

        // Check if click limit is reached and destroy ad if needed
        if (owner.isClickLimitReached(context)) {
            try {
                if (owner.adView != null) {
                    val parent = owner.adView!!.parent as ViewGroup?
                    if (parent != null) {
                        parent.removeView(owner.adView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Destroy the ad
            owner.destroyAd(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.callback?.onAdClose()
        val msg = owner.getKey() + ":onAdClosed"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Clearing loading lets the next loadAd call try again; adView stays null, so isAdReady
        // keeps returning false.
        owner.loading = false
        val msgTxt = loadAdError.message
        owner.callback?.onAdLoadFailed(msgTxt)
        val msg = (owner.getKey() + ":onAdFailedToLoad errorCode "
                + loadAdError.code + " " + msgTxt)
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.callback?.onAdImpression()
        val msg: String = owner.getKey() + "::onAdImpression"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }

    override fun onAdLoaded() {
        // Storing the view here is what makes isAdReady true; the owner only holds the AdView
        // after a successful load.
        owner.adView = adView
        owner.loading = false
        // FOCUS_BLOCK_DESCENDANTS stops the ad's child views from taking focus.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        super.onAdLoaded()
        if (container != null) {
            owner.attachAdView(context, container)
        }
        owner.callback?.onAdLoaded(context, AdInfo(adView.adUnitId), false)
        val msg = owner.getKey() + ":onAdLoaded"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
        adView.setOnPaidEventListener(
            PaidEventListenerBanner(owner, context, adView))
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val msg = owner.getKey() + ":onAdOpened"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }
}
