package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.activity.AppHelpers.Companion.isBuildTimeAhead
import app.config2.RemoteConfig
import app.ad.open.AbstractAd
import core.AdLoader
import timing.AdTimestamps
import app.ads.BaseAdUnit
import app.ads.InterstitialLoader
import ads2.AdConfig
import util.StringDecoder

class InterstitialAd(activity: Activity) : AbstractAd(activity) {

    override fun createItem(): BaseAdUnit {
        return InterstitialItem()
    }

    override fun getAdUnitId(activity: Activity): String {
        return if (activity.isBuildTimeAhead()) {
            ""
        } else {
            AdConfig.getAdIds(activity, "lCfa").values.firstOrNull()
                ?: "YOUR_INTERSTITIAL_AD_UNIT_ID"
        }
    }

    override fun onShown() {
        AdTimestamps.interstitialShownAt = System.currentTimeMillis()
    }

    override fun isAdEnabled(): Boolean {
        return RemoteConfig.isAdsEnabled() && RemoteConfig.isInterstitialEnabled()
    }

    inner class InterstitialItem : InterstitialLoader(), AdLoader {

        private var tag: String = ""

        override fun isLoaded(): Boolean {
            return loading
        }

        override fun loadAd(context: Context?) {
            loadAd(activity)
        }

        override fun bindView(view: ViewGroup?) {
            showAd(activity)
        }

        override fun setTag(unitId: String) {
            tag = unitId
        }

        override fun getKey(): String {
            return StringDecoder.decode("")
        }

        override fun getTag(context: Context?): String {
            return tag
        }
    }

}
