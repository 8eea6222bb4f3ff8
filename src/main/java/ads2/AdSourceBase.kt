package ads2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ad.open.AbstractAd
import app.ad.open.AdHost
import app.ad.open.AdInfo
import app.common.AppState
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import unnamed.AdSourceController
import java.lang.ref.WeakReference

/**
 * One ad placement: loads an ad of its kind ([newAd]) and reports to the listener that asked for it. A banner or
 * card goes to the listener's showAd once loaded; a [fullScreen] ad is shown over the current activity when asked for,
 * and dropped.
 */
abstract class AdSourceBase(private val newAd: (Activity) -> AbstractAd, private val fullScreen: Boolean = false) {

    /** The loaded ad, if any. */
    var provider: AdHost? = null

    var listener: AdEventListener? = null

    private var showing = false

    private var contextRef: WeakReference<Context>? = null

    /** The ad last asked for: being loaded, loaded or shown. */
    private var current: AbstractAd? = null

    /** Hears the ad unit's steps and passes them on to [listener]. */
    private val unitListener = object : AdSourceController.AdEventListener {
        override fun onAdRequested() {
            contextRef?.get()?.let { listener?.loadAd(it) }
        }

        override fun onAdLoaded(context: Context, ad: AdInfo, isImpression: Boolean) {
            val loaded = current?.takeIf { it.isReady() } ?: return
            provider = loaded
            listener?.onAdLoaded(ad.unitId)
            if (!fullScreen) listener?.showAd(context, loaded, false)
        }

        override fun onAdLoadFailed(info: String) {
            listener?.onAdError(info)
        }

        override fun onAdTimeout(context: Context) {}

        override fun onAdShown(success: Boolean) {
            if (success) {
                current?.onShown()
                listener?.onAdShown()
            } else {
                showing = false
                listener?.onAdError("show failed")
            }
        }

        override fun onAdShowFailed(reason: String) {}

        override fun onAdImpression() {
            listener?.onAdImpression()
        }

        override fun onAdClicked() {
            listener?.onAdClicked()
        }

        override fun onAdClose() {
            showing = false
            listener?.onAdClose()
        }
    }

    fun isProviderLoaded(): Boolean = provider?.isReady() == true

    fun isAdShowing(): Boolean = showing

    /** Keeps [context] for later reloads. */
    fun attachContext(context: Context) {
        contextRef = WeakReference(context)
    }

    /** Loads an ad for [listener]; one already loaded is reported (a banner or card handed on) at once. */
    fun loadAd(context: Context, listener: AdEventListener?) {
        attachContext(context)
        this.listener = listener
        val loaded = provider
        if (loaded != null && loaded.isReady()) {
            listener?.onAdLoaded(null)
            if (!fullScreen) listener?.showAd(context, loaded, false)
            return
        }
        val activity = context as? Activity ?: AppState.currentActivity?.get() ?: return
        val ad = current?.takeIf { it.isLoading() } ?: newAd(activity).also { current = it }
        ad.load(unitListener)
    }

    fun loadAdIfExpired(context: Context, listener: AdEventListener?) {
        if (!isProviderLoaded()) loadAd(context, listener)
    }

    /** Loads [source] again, with its last context and listener, when it holds no ready ad. */
    fun reloadIfStale(source: AdSourceBase?) {
        val target = source ?: return
        if (target.isProviderLoaded() || target.showing) return
        val context = target.contextRef?.get() ?: return
        target.loadAd(context, target.listener)
    }

    /** [listener], when given, asks for the ad and becomes the listener; the ad is shown over the current activity. */
    fun requestAd(listener: AdEventListener?) {
        if (listener != null) this.listener = listener
        showAd(AppState.currentActivity?.get() ?: return)
    }

    /** Hands the loaded ad, if there is one, to the listener; a full-screen one is shown over [activity] and dropped. */
    fun showAd(activity: Activity) {
        val ad = provider ?: return
        if (!ad.isReady() || showing) return
        if (fullScreen) {
            showing = true
            provider = null
        }
        listener?.showAd(activity, ad, false)
        if (fullScreen) ad.showIn(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
    }

    fun unregisterListener(listener: AdEventListener) {
        if (this.listener === listener) this.listener = null
    }

    companion object {
        @JvmStatic
        fun clearListener(source: AdSourceBase) {
            source.listener = null
        }
    }
}
