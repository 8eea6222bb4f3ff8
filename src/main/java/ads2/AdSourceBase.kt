package ads2

import android.app.Activity
import android.content.Context
import app.ad.open.AdHost
import app.common.AppState
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import java.lang.ref.WeakReference

/**
 * One ad placement: loads its ad and reports to the listener that asked for it. No ad network is part of this
 * build, so every load ends in [AdEventListener.onAdError] (no fill) and [provider] stays empty.
 */
abstract class AdSourceBase {

    /** The loaded ad, if any. */
    var provider: AdHost? = null

    var listener: AdEventListener? = null

    private var showing = false

    private var contextRef: WeakReference<Context>? = null

    fun isProviderLoaded(): Boolean = provider?.isReady() == true

    fun isAdShowing(): Boolean = showing

    /** Keeps [context] for later reloads. */
    fun attachContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun loadAd(context: Context, listener: AdEventListener?) {
        attachContext(context)
        showing = false
        this.listener = listener
        listener?.loadAd(context)
        AppState.mainHandler.post {
            this.listener?.onAdError(NO_FILL)
        }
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

    /** [activity] asks for the ad: it becomes the listener when it is one, and the loaded ad is shown to it. */
    fun requestAd(activity: Activity) {
        if (activity is AdEventListener) listener = activity
        showAd(activity)
    }

    /** Shows the loaded ad, if there is one, through the current listener. */
    fun showAd(activity: Activity) {
        val ad = provider ?: return
        if (!ad.isReady() || showing) return
        showing = true
        provider = null
        listener?.showAd(activity, ad, false)
    }

    fun unregisterListener(listener: AdEventListener) {
        if (this.listener === listener) this.listener = null
    }

    companion object {
        private const val NO_FILL = "no fill"

        @JvmStatic
        fun clearListener(source: AdSourceBase) {
            source.listener = null
        }
    }
}
