/*
 * Receives the result of an interstitial load for its InterstitialLoader owner. On success it
 * stores the ad on the owner, notifies the callback and attaches a paid-event listener. On failure
 * it clears loading, calls the owner's destroyAd and passes the error message on. Both paths log
 * to Logcat when debug flags are on and to the global log hook.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.ad.open.AdInfo

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import listeners.PaidEventListener

import system.info.AdGlobals

import debugtools.DebugFlags

class InterstitialAdListener(private val owner: InterstitialLoader, private val context: Context) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        owner.loading = false
        owner.destroyAd()
        val codeTxt = loadAdError.code
        val msgTxt = loadAdError.message
        owner.callback?.onAdLoadFailed(msgTxt)
        val msg = (owner.getKey()
                + " onAdFailedToLoad errorCode " + codeTxt + " " + msgTxt)
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        owner.loading = false
        owner.interstitialAd = ad
        owner.callback?.onAdLoaded(context, AdInfo(ad.adUnitId), false)
        val msg = "${owner.getKey()} onAdLoaded"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
        // Paid events are hooked only after a successful load, so each loaded ad reports its own
        // revenue through the owner.
        ad.setOnPaidEventListener(PaidEventListener(4, owner, context, ad))
    }
}
