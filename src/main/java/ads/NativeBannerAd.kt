package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.AppHelpers.Companion.isBuildTimeAhead
import app.config2.RemoteConfig
import app.ad.open.AbstractAd
import core.AdLoader
import debugtools.DebugFlags
import system.info.AdGlobals
import settings.AdSettings
import app.core.DebugTrace
import app.ads.BaseAdUnit
import app.ads.NativeAdLoader
import ads2.AdConfig
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class NativeBannerAd(activity: Activity) : AbstractAd(activity) {

    private var layoutType = -1

    override fun setLayoutType(value: Int) {
        layoutType = value
        (adUnit as? NativeBannerItem)?.retryLimit = value
    }

    override fun createItem(): BaseAdUnit {
        return NativeBannerItem().apply {
            if (layoutType != -1) {
                retryLimit = layoutType
            }
        }
    }

    override fun getAdUnitId(activity: Activity): String {
        return if (activity.isBuildTimeAhead()) {
            ""
        } else {
            AdConfig.getAdIds(activity, "R_N_nYla").values.firstOrNull()
                ?: "YOUR_NATIVE_BANNER_AD_UNIT_ID"
        }
    }

    inner class NativeBannerItem : NativeAdLoader(), AdLoader {

        private var tag: String = ""

        init {
            adOptionsMode = if (!AdSettings.useDefaultPlacement()) 1 else 0
        }

        override fun isLoaded(): Boolean {
            return loading
        }

        override fun loadAd(context: Context?) {
            // A missing context is only reported, not propagated.
            try {
                check(context != null) {
                    getKey() + StringDecoder.decode("")
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            if (context != null) {
                loadAd(this@NativeBannerAd.activity)
            }
        }

        override fun bindView(view: ViewGroup?) {
            if (view == null) return
            val activityRef = activity ?: run {
                callback?.onAdShown(false)
                return
            }
            val appContext = activityRef.applicationContext
            val currentNativeAd = this.nativeAd
            val logger = AdGlobals.callbacks.log
            if (currentNativeAd == null) {
                callback?.onAdShown(false)
                val message = "${getKey()}: nativeAd is null"
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
                return
            }
            try {
                if (nativeAdView == null) {
                    nativeAdView = if (retryLimit == 3) {
                        val layoutId = getLayoutResId()
                        createNativeCardView(appContext, layoutId, nativeAd!!)
                    } else {
                        createNativeBannerView(appContext, R.layout.base_ad_main_native_banner, nativeAd!!)
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
                callback?.onAdShown(false)
                val message = "${getKey()}: show failed ${error.message}"
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
                return
            }

            if (nativeAdView == null) {
                val message = "${getKey()}: show failed view is null"
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
                callback?.onAdShown(false)
                return
            }

            try {
                view.removeAllViews()
                val adView = nativeAdView
                val parent = adView?.parent as ViewGroup?
                parent?.removeAllViews()
                view.addView(nativeAdView)
                nativeAdView?.visibility = View.VISIBLE
                callback?.onAdShown(true)
                val message = "${getKey()}: show success"
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
            } catch (error: Exception) {
                callback?.onAdShown(false)
                val message = "${getKey()}: show failed ${error.message}"
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
            }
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

        fun getLayoutResId(): Int {
            val keyValue = RemoteConfig.keyValue
            val configPrefix = StringDecoder.decode("")
            DebugTrace.logEvent(configPrefix + keyValue)
            val targets = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            return if (keyValue in targets) {
                R.layout.base_ad_language_native_card_v2
            } else {
                R.layout.base_ad_language_native_card
            }
        }
    }
}
