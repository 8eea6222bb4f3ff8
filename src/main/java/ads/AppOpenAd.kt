package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.activity.AppHelpers.Companion.isBuildTimeAhead
import app.config2.RemoteConfig
import app.ad.open.AbstractAd
import core.AdLoader
import debugtools.DebugFlags
import system.info.AdGlobals
import timing.AdTimestamps
import app.core.DebugTrace
import units.AppOpenItemBase
import app.ads.BaseAdUnit
import units.FullScreenCallback
import ads2.AdConfig
import util.StringDecoder

class AppOpenAd(activity: Activity) : AbstractAd(activity) {

    override fun createItem(): BaseAdUnit {
        return AppOpenItem()
    }

    override fun getAdUnitId(activity: Activity): String {
        return if (activity.isBuildTimeAhead()) {
            ""
        } else {
            AdConfig.getAdIds(activity, "O_oVbc").values.firstOrNull()
                ?: "YOUR_APP_OPEN_AD_UNIT_ID"
        }
    }

    override fun onShown() {
        AdTimestamps.appOpenShownAt = System.currentTimeMillis()
    }

    override fun isAdEnabled(): Boolean {
        if (!RemoteConfig.isAdsEnabled() || !RemoteConfig.isAppOpenEnabled()) {
            return false
        }
        val now = System.currentTimeMillis()
        val elapsed = now - AdTimestamps.appOpenShownAt
        val intervalKey = StringDecoder.decode("")
        // Decoded, but the result is not used.
        StringDecoder.decode("")
        // Blocked while the last show is within the configured interval.
        val withinWindow = elapsed < RemoteConfig.getLong(60000, intervalKey)
        if (withinWindow) {
            DebugTrace.logEvent(StringDecoder.decode(""))
        }
        return !withinWindow
    }

    inner class AppOpenItem : AppOpenItemBase(), AdLoader {

        private var tag: String = ""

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
                load(context)
            }
        }

        override fun bindView(view: ViewGroup?) {
            val location = this@AppOpenAd.activity
            val appContext = location.applicationContext
            val callbacks = AdGlobals.callbacks
            val logger = callbacks.log
            if (isShowingAd) {
                val message = "${getKey()} The open ad is already showing."
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
                callback?.onAdShown(false)
                return
            }
            if (!isAdAvailable()) {
                val message = "${getKey()} The app open ad is not ready yet."
                if (DebugFlags.enabled) {
                    Log.e("ad_log", message)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, message)
                }
                load(appContext)
                callback?.onAdShown(false)
                return
            }
            val message = "${getKey()} Will show ad."
            if (DebugFlags.enabled) {
                Log.e("ad_log", message)
            }
            if (appContext != null) {
                logger?.invoke(appContext, message)
            }
            appOpenAd?.setFullScreenContentCallback(FullScreenCallback(this, appContext))
            try {
                val tag = "${getKey()} :show"
                if (DebugFlags.enabled) {
                    Log.e("ad_log", tag)
                }
                if (appContext != null) {
                    logger?.invoke(appContext, tag)
                }
                isShowingAd = true
                appOpenAd?.show(location)
            } catch (error: Exception) {
                error.printStackTrace()
                callbacks.error?.invoke(appContext, error)
                load(appContext)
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
    }
}
