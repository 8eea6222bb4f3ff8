package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.activity.AppHelpers.Companion.isBuildTimeAhead
import app.config2.RemoteConfig
import app.ad.open.AbstractAd
import core.AdLoader
import app.ads.BaseAdUnit
import units.LayoutAdUnit
import ads2.AdConfig
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class NativeCardAd(activity: Activity) : AbstractAd(activity) {

    override fun createItem(): BaseAdUnit {
        return NativeCardItem()
    }

    override fun getAdUnitId(activity: Activity): String {
        return if (activity.isBuildTimeAhead()) {
            ""
        } else {
            AdConfig.getAdIds(activity, "R_N_lCpa").values.firstOrNull()
                ?: "YOUR_NATIVE_CARD_AD_UNIT_ID"
        }
    }

    override fun isAdEnabled(): Boolean {
        return RemoteConfig.isAdsEnabled() &&
            (RemoteConfig.getInt(0, StringDecoder.decode("EG8abhdjHV8NYRVkOWELXwJuUGJeZQ==")) ?: 0) == 1
    }

    inner class NativeCardItem :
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
