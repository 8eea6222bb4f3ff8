package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.activity.AppHelpers.Companion.isBuildTimeAhead
import app.config2.RemoteConfig
import app.ad.open.AbstractAd
import core.AdLoader
import app.core.DebugTrace
import app.ads.BaseAdUnit
import units.LayoutAdUnit
import ads2.AdConfig
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class NativeCardAltAd(activity: Activity) : AbstractAd(activity) {

    override fun createItem(): BaseAdUnit {
        return NativeCardAltItem()
    }

    override fun getAdUnitId(activity: Activity): String {
        val adUnitId = if (activity.isBuildTimeAhead()) {
            ""
        } else {
            AdConfig.getAdIds(activity, "R_N_sHok_TestB").values.firstOrNull()
                ?: "YOUR_NATIVE_CARD_ALT_AD_UNIT_ID"
        }
        val logPrefix = StringDecoder.decode("")
        DebugTrace.logEvent(logPrefix + adUnitId)
        return adUnitId
    }

    override fun isAdEnabled(): Boolean {
        return RemoteConfig.isAdsEnabled() && RemoteConfig.isNativeCardAltEnabled()
    }

    inner class NativeCardAltItem :
        LayoutAdUnit(R.layout.base_ad_language_native_card_v2), AdLoader {

        private var tag: String = ""

        override fun isLoaded(): Boolean {
            return loading
        }

        override fun loadAd(context: Context?) {
            load(context)
        }

        override fun bindView(view: ViewGroup?) {
            view ?: return
            inflateView(activity, view)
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
