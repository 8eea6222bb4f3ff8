package ads.banner

import ads2.AdSourceBase
import android.app.Activity
import android.content.Context
import app.ad.open.AdHost
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener

/**
 * A screen's banner ad on [source], for a screen whose layout has no ad slot: [fetchOrCreateAd] is the ad, made once
 * (making it asks [source] for a load unless it holds one); its [Ad.banner] is there while [source] holds a loaded ad,
 * and [Banner.show] has [source] hand that ad to this host, which places its view over the screen's content.
 */
class BannerHost(private val activity: Activity, private val source: AdSourceBase) : AdEventListener {

    private var ad: Ad? = null

    /** The screen's banner ad: the one made before, or one made now. */
    val fetchOrCreateAd: Ad
        get() = ad ?: Ad().also {
            ad = it
            source.loadAdIfExpired(activity, this)
        }

    inner class Ad {
        /** Its banner, while [source] holds a loaded ad. */
        val banner: Banner?
            get() = if (source.isProviderLoaded()) Banner() else null
    }

    inner class Banner {
        fun show() {
            source.listener = this@BannerHost
            source.showAd(activity)
        }
    }

    override fun showAd(activity: Context, muted: AdHost, event: Boolean) =
        muted.showIn((activity as Activity).findViewById(android.R.id.content))

    override fun onAdShown() {}

    override fun onAdImpression() {}

    override fun loadAd(activity: Context) {}

    override fun setMuted(muted: Boolean) {}

    override fun onAdClicked() {}

    override fun onAdClose() {}
}
