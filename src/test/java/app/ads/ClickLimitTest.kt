package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import ads.NativeBannerAd
import app.ad.open.AdInfo
import app.config.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdSourceController

/** The daily limit on ad clicks: off unless the cached ad config turns it on; then the day's tenth click stops loads. */
@RunWith(RobolectricTestRunner::class)
class ClickLimitTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context: Context = activity.applicationContext

    @Before
    fun noConfig() {
        PrefsUtil.getPrefs(context).edit().clear().commit()
    }

    /** Loads a native ad; returns its unit and how the load ended. */
    private fun load(): Pair<NativeAdLoader, String> {
        var result = "none"
        val ad = NativeBannerAd(activity)
        ad.load(object : AdSourceController.AdEventListener {
            override fun onAdRequested() {}
            override fun onAdLoaded(context: Context, ad: AdInfo, isImpression: Boolean) { result = "loaded" }
            override fun onAdLoadFailed(info: String) { result = info }
            override fun onAdTimeout(context: Context) {}
            override fun onAdShown(success: Boolean) {}
            override fun onAdShowFailed(reason: String) {}
            override fun onAdImpression() {}
            override fun onAdClicked() {}
            override fun onAdClose() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        return ad.adUnit as NativeAdLoader to result
    }

    private fun clickTenTimes(unit: NativeAdLoader) = repeat(10) { NativeAdEventListener(unit, context).onAdClicked() }

    @Test
    fun tenthClickOfTheDayStopsLoadsWhenTheLimitIsOn() {
        clickTenTimes(load().first)
        assertEquals("loaded", load().second)

        PrefsUtil.getPrefs(context).edit().putString("extends_data", """{"is_support_click_limit":true}""").commit()
        clickTenTimes(load().first)
        assertEquals("load failed,click limit!", load().second)

        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        PrefsUtil.getPrefs(context).edit().putLong("last_start_click_ad_time", yesterday).commit()
        assertEquals("loaded", load().second)
    }
}
