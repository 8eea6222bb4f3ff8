package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import ads2.OpenAdSource
import app.ad.open.AdInfo
import app.common.AppState

/**
 * The splash ad: loads and shows it through [OpenAdSource] and tells each of its listeners every step.
 */
class AdSourceController {

    /** A listener of an ad's load and show steps; the ad units ([app.ads.BaseAdUnit.callback]) report to one too. */
    interface AdEventListener {
        fun onAdRequested()
        fun onAdLoaded(context: Context, ad: AdInfo, isImpression: Boolean)
        fun onAdLoadFailed(info: String)
        fun onAdTimeout(context: Context)
        fun onAdShown(success: Boolean)
        fun onAdShowFailed(reason: String)
        fun onAdImpression()
        fun onAdClicked()
        fun onAdClose()

        companion object {
            @JvmStatic
            fun logError(message: String) {
                Log.e("AdEventListener", message)
            }
        }
    }

    private val listeners = mutableListOf<AdEventListener>()

    /** Passes the ad source's steps on to [listeners]. */
    private val sourceListener = object : smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener {
        override fun loadAd(activity: Context) {
            each { it.onAdRequested() }
        }

        override fun onAdLoaded(event: String?) {
            val context = AppState.context
            each { it.onAdLoaded(context, AdInfo(event.orEmpty()), false) }
        }

        override fun onAdError(s: String) {
            each { it.onAdLoadFailed(s) }
        }

        override fun onAdShown() {
            each { it.onAdShown(true) }
        }

        override fun onAdImpression() {
            each { it.onAdImpression() }
        }

        override fun setMuted(muted: Boolean) {}

        override fun onAdClicked() {
            each { it.onAdClicked() }
        }

        override fun onAdClose() {
            each { it.onAdClose() }
        }
    }

    private fun each(action: (AdEventListener) -> Unit) = listeners.toList().forEach(action)

    fun isProviderLoaded(): Boolean = OpenAdSource.isProviderLoaded()

    fun isAdShowing(): Boolean = OpenAdSource.isAdShowing()

    fun addListener(listener: AdEventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: AdEventListener) {
        listeners.remove(listener)
    }

    /** Loads the ad of [unitId] for [activity]; [listener] hears of it. */
    fun load(activity: Activity, unitId: String, listener: AdEventListener) {
        addListener(listener)
        Log.d("AdSourceController", "load $unitId")
        OpenAdSource.loadAd(activity, sourceListener)
    }

    companion object {
        /** Shows the loaded ad of [controller] over the current activity; its listeners hear when there is none. */
        @JvmStatic
        fun show(controller: AdSourceController) {
            val activity = AppState.currentActivity?.get()
            if (activity == null || !controller.isProviderLoaded()) {
                controller.each { it.onAdShowFailed("no ad loaded") }
                return
            }
            OpenAdSource.listener = controller.sourceListener
            OpenAdSource.showAd(activity)
        }

        /** True while an ad shown from the offer dialog is on screen. */
        @JvmStatic
        var active = false

        /** Stops [listener] (the offer dialog) hearing of the open ad. */
        @JvmStatic
        fun detachListener(listener: smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener) = OpenAdSource.unregisterListener(listener)

        /** True while the splash ad is on screen, so the app-open ad is not launched over it. */
        @JvmStatic
        fun isBlocked(): Boolean = OpenAdSource.isAdShowing()
    }
}
