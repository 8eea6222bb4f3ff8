package app.ad.open

import android.app.Activity
import android.view.ViewGroup
import app.ads.BaseAdUnit
import unnamed.AdSourceController

/**
 * One ad of a kind (app-open, interstitial, native banner or card) for [activity], loaded through its unit
 * ([createItem]). Once loaded it is the ad its source hands on: [showIn] binds it to a view, or shows it full-screen.
 */
abstract class AbstractAd(val activity: Activity) : AdHost {

    var adUnit: BaseAdUnit? = null
        private set

    abstract fun createItem(): BaseAdUnit

    abstract fun getAdUnitId(activity: Activity): String

    /** Called once the ad was shown. */
    open fun onShown() {}

    open fun isAdEnabled(): Boolean = true

    open fun setLayoutType(value: Int) {}

    /** Loads the ad through its unit, unless this kind of ad is switched off; [listener] hears each step. */
    fun load(listener: AdSourceController.AdEventListener) {
        if (!isAdEnabled()) {
            listener.onAdLoadFailed("ad disabled")
            return
        }
        val unit = adUnit ?: createItem().also { adUnit = it }
        unit.setTag(getAdUnitId(activity))
        unit.callback = listener
        unit.loadAd(activity)
    }

    fun isLoading(): Boolean = adUnit?.isLoaded() == true

    override fun isReady(): Boolean = adUnit?.isAdReady() == true

    override fun showIn(container: ViewGroup) {
        adUnit?.bindView(container)
    }

    override fun setPreloadSource(source: Int) = setLayoutType(source)
}
