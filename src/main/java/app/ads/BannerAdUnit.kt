/*
 * Base for banner ad units that builds one AdView per load, sizes it, and keeps it in adView once
 * BannerAdListener reports a successful load. loadAd is guarded by the loading flag, by isAdReady
 * and by the shared daily click limit. attachAdView later moves the loaded view into a host
 * layout, and destroyAd releases it so a new load can start. Subclasses choose the format through
 * getAdSizeType and supply key and unit id through BaseAdUnit.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import system.info.AdGlobals

import debugtools.DebugFlags

abstract class BannerAdUnit() :
    BaseAdUnit() {

    var adView: AdView? = null

    /**
     * Ready means a loaded view is held; it turns false again only through destroyAd.
     */
    override fun isAdReady(): Boolean {
        return adView != null
    }

    override fun loadAd(activity: Activity) {
        val ctx = activity.applicationContext
        // Skips duplicate requests: if a load is in flight or a view is already loaded, the call
        // returns without touching the listener or callback.
        if (ctx == null || loading || isAdReady()) return
        if (isClickLimitReached(ctx)) {
            handleLoadLimitFailure(ctx)
            return
        }

        val av = AdView(ctx)
        val l = BannerAdListener(this, av, ctx)
        try {
            av.adUnitId = getAdUnitId(ctx)
            av.adSize = getAdSize(activity)
            val req = AdRequest.Builder()
            av.adListener = l
            callback?.onAdRequested()
            val msg1 = "${getKey()} load"
            if (DebugFlags.enabled) {
                Log.e("ad_log", msg1)
            }
            AdGlobals.callbacks.log?.invoke(ctx, msg1)
            av.loadAd(req.build())
            // loading is set only after the request is handed to the AdView; BannerAdListener
            // clears it on load or failure.
            loading = true
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            AdGlobals.callbacks.error?.invoke(ctx, ignore)
            destroyAd(ctx)
            loading = false
        }
    }

    fun getAdSize(activity: Activity): AdSize {
        // The medium rectangle is a fixed 300 x 250 dp; every other type gets an anchored adaptive
        // banner sized to the screen width.
        return if (getAdSizeType() == BANNER_MEDIUM_RECTANGLE) {
            AdSize(300, 250)
        } else {
            val ctx = activity.applicationContext
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // The adaptive API takes width in dp, so pixels are divided by density and truncated,
            // e.g. 1080 px at density 2.75 gives 392 dp.
            val adWidth = (widthPixels / density).toInt()

            val adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth)
            var msg = adaptiveSize.getHeightInPixels(ctx).toString() + " # " + adaptiveSize.getWidthInPixels(
                ctx
            )
            if (DebugFlags.enabled) {
                Log.e("ad_log", msg)
            }
            if (ctx != null) {
                AdGlobals.callbacks.log?.invoke(ctx, msg)
            }
            msg = "" + adaptiveSize.getWidth() + " # " + adaptiveSize.getHeight()
            if (DebugFlags.enabled) {
                Log.e("ad_log", msg)
            }
            if (ctx != null) {
                AdGlobals.callbacks.log?.invoke(ctx, msg)
            }
            return adaptiveSize
        }
    }

    /**
     * Subclasses may override this; only the medium rectangle constant changes the size chosen in
     * getAdSize.
     */
    open fun getAdSizeType(): Int {
        return BANNER_ADAPTIVE
    }

    /**
     * Also clears loading and nulls adView, so isAdReady turns false and the next loadAd call is
     * not skipped.
     */
    fun destroyAd(context: Context) {
        try {
            loading = false
            if (adView != null) adView!!.destroy()
            adView = null
            val msg = "${getKey()}:destroy"
            if (DebugFlags.enabled) {
                Log.e("ad_log", msg)
            }
            AdGlobals.callbacks.log?.invoke(context, msg)
        } catch (ignore: Exception) {
            loading = false
            ignore.printStackTrace()
            AdGlobals.callbacks.error?.invoke(context, ignore)
        }
    }

    fun attachAdView(context: Context, adLayout: ViewGroup) {
        try {
            if (adView == null) {
                return
            }
            val parent = adView!!.parent as ViewGroup?
            if (parent != null) {
                // A View can have only one parent and addView throws otherwise, so the old parent
                // is emptied completely, not just of the ad.
                parent.removeAllViews()
            }

            adLayout.removeAllViews()
            adLayout.addView(adView)
            callback?.onAdShown(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AdGlobals.callbacks.error?.invoke(context, e)
            destroyAd(context)
            callback?.onAdShown(false)
        }
    }

    companion object {
        private const val BANNER_ADAPTIVE = 0
        private const val BANNER_MEDIUM_RECTANGLE = 1
    }
}
