/*
 * Holds shared state and rules for ad units: the loading flag, the event callback, the daily click
 * limit kept in shared preferences, and reporting of paid revenue events. Both recordClickedAd and
 * isClickLimitReached first decide whether the click limit is enabled, trying the remote config
 * JSON first and the cached extends_data JSON second. The counter they share is
 * have_click_ad_times, tied to the day stored in last_start_click_ad_time. reportPaidEvent sends
 * each paid event to Firebase Analytics, the global revenue and JSON hooks and AdConfig, unless
 * the closePaidEvent config is nonzero.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

import app.config.PrefsUtil
import app.config2.RemoteConfig

import system.info.AdGlobals

import ads2.AdConfig
import core.AdLoader

import debugtools.DebugFlags

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

abstract class BaseAdUnit : AdLoader {
    /**
     * Set by subclasses while a request is in flight and cleared by the load listeners,
     * handleLoadLimitFailure and the destroy paths.
     */
    var loading = false

    var callback: unnamed.AdSourceController.AdEventListener? = null

    /**
     * -1 means closePaidEvent has not been read yet; after the first reportPaidEvent it holds the
     * config value for the lifetime of this instance.
     */
    private var closePaidState = -1

    abstract fun getKey(): String

    abstract fun isAdReady(): Boolean

    /**
     * The unit id comes from getTag, inherited through AdLoader.
     */
    fun getAdUnitId(context: Context): String? = getTag(context)

    abstract fun loadAd(activity: Activity)

    /**
     * Reports a refused load as an ordinary load failure, so listeners need no separate path for
     * the click limit.
     */
    fun handleLoadLimitFailure(context: Context) {
        loading = false
        callback?.onAdLoadFailed("load failed,click limit!")
        val msg = getKey() + ":onAdFailedToLoad load failed,click limit!"
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }

    fun recordClickedAd(context: Context) {
        // Check if click limit is enabled
        val key = configKey
        var isSupportClickLimit = false
        // A value from remote config takes precedence over the cached extends_data
        var hasRemoteValue = false

        if (PrefsUtil.isRemoteEnabled(context)) {
            try {
                // An empty configKey falls back to the common_config remote entry.
                val targetKey = if (TextUtils.isEmpty(key)) "common_config" else key
                val remoteCfg =
                        RemoteConfig.getString(targetKey, "")
                if (!TextUtils.isEmpty(remoteCfg)) {
                    val remoteJson = JSONObject(remoteCfg)
                    // The remote value counts only if the key exists. A missing key or unparseable
                    // JSON falls through to the cached extends_data.
                    if (remoteJson.has("is_support_click_limit")) {
                        isSupportClickLimit =
                                remoteJson.optBoolean("is_support_click_limit", false)
                        hasRemoteValue = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // If neither source holds the flag, the limit stays disabled and no click is counted.
        if (!hasRemoteValue) {
            val cacheExtend = PrefsUtil.getPrefs(context).getString("extends_data", "")
            if (cacheExtend != "") {
                try {
                    val jsonObject = JSONObject(cacheExtend)
                    isSupportClickLimit =
                            if (jsonObject.has("is_support_click_limit")) {
                                jsonObject.optBoolean("is_support_click_limit", false)
                            } else {
                                false
                            }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (!isSupportClickLimit) {
            return
        }

        var num = PrefsUtil.getPrefs(context).getInt("have_click_ad_times", 0)
        // The counter is incremented without looking at the date, e.g. a stored 3 becomes 4;
        // isClickLimitReached resets it when the day changes.
        PrefsUtil.getPrefs(context).edit().putInt("have_click_ad_times", ++num).apply()
        val msg = getKey() + ":set clicked times " + num
        if (DebugFlags.enabled) {
            Log.e("ad_log", msg)
        }
        AdGlobals.callbacks.log?.invoke(context, msg)
    }

    protected fun buildRevenueJson(
            adValue: AdValue,
            adUnitId: String?,
            adNetworkName: String?,
            adType: String?
    ): JSONObject {
        val evt = JSONObject()
        // The event name joins key, unit id and a fixed network suffix, e.g. key "banner" and unit
        // "u1" give "banner_u1_admob".
        evt.put("n", getKey() + "_" + adUnitId + "_admob")
        evt.put("a", "p")
        evt.put("e1", adType)
        evt.put("e2", adNetworkName)
        evt.put("e3", "")
        evt.put("e4", "")
        evt.put("e5", "")
        evt.put("ej", "")
        // valueMicros are millionths of the currency unit, e.g. 1500 micros becomes 0.0015.
        evt.put("v", adValue.valueMicros / 1000000.0)
        // Unit id plus the current milliseconds gives each event a distinct marker, as long as two
        // events for one unit don't share a millisecond.
        evt.put("t", adUnitId + System.currentTimeMillis())
        evt.put("cu", adValue.currencyCode)
        evt.put("p", "admob")
        return evt
    }

    /**
     * Always empty here, so both click-limit methods read the common_config remote entry and the
     * unscoped ad_click_times setting.
     */
    val configKey: String = ""

    fun isClickLimitReached(context: Context): Boolean {
        // Check if click limit is enabled
        val key = configKey
        var isSupportClickLimit = false
        // A value from remote config takes precedence over the cached extends_data
        var hasRemoteValue = false

        if (PrefsUtil.isRemoteEnabled(context)) {
            try {
                val targetKey = if (TextUtils.isEmpty(key)) "common_config" else key
                val remoteCfg =
                        RemoteConfig.getString(targetKey, "")
                if (!TextUtils.isEmpty(remoteCfg)) {
                    val remoteJson = JSONObject(remoteCfg)
                    if (remoteJson.has("is_support_click_limit")) {
                        isSupportClickLimit =
                                remoteJson.optBoolean("is_support_click_limit", false)
                        hasRemoteValue = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!hasRemoteValue) {
            val cacheExtend = PrefsUtil.getPrefs(context).getString("extends_data", "")
            if (cacheExtend != "") {
                try {
                    val jsonObject = JSONObject(cacheExtend)
                    isSupportClickLimit =
                            if (jsonObject.has("is_support_click_limit")) {
                                jsonObject.optBoolean("is_support_click_limit", false)
                            } else {
                                false
                            }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        if (!isSupportClickLimit) {
            return false
        }

        // Main logic
        val lastStartCLickAdTime =
                PrefsUtil.getPrefs(context).getLong("last_start_click_ad_time", 0)
        val currentTime = System.currentTimeMillis()

        // Dates are compared as yyyy-MM-dd strings in the device's default time zone, so the day
        // boundary is local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val lastStartClickDate = Date()
        lastStartClickDate.time = lastStartCLickAdTime
        val lastStartClickAdDate = sdf.format(lastStartClickDate)

        val currentClickDate = Date()
        currentClickDate.time = currentTime
        val currentClickAdDate = sdf.format(currentClickDate)

        // On the same day, the stored count is compared with ad_click_times (default 10): with the
        // default, 10 clicks returns true and 9 returns false.
        if (lastStartClickAdDate == currentClickAdDate) {
            var haveClickAdTimes = PrefsUtil.getPrefs(context).getInt("have_click_ad_times", 0)
            val msg = getKey() + ":click times " + haveClickAdTimes
            if (DebugFlags.enabled) {
                Log.e("ad_log", msg)
            }
            AdGlobals.callbacks.log?.invoke(context, msg)
            return if (haveClickAdTimes >= if (!TextUtils.isEmpty(key))
                            PrefsUtil.getConfigInt(context, key, "ad_click_times", 10)
                    else PrefsUtil.getConfigInt(context, null, "ad_click_times", 10)
            ) {
                true
            } else {
                false
            }
        } else {
            // On a new day, or on the first call when the stored default 0 formats to an epoch
            // date, the counter is cleared and the day restarts from now, so the check returns
            // false.
            PrefsUtil.getPrefs(context).edit().putInt("have_click_ad_times", 0).apply()
            PrefsUtil.getPrefs(context)
                    .edit()
                    .putLong("last_start_click_ad_time", System.currentTimeMillis())
                    .apply()
            return false
        }
    }

    fun reportPaidEvent(
            context: Context,
            adValue: AdValue,
            unitId: String?,
            networkName: String?,
            adType: String?
    ) {
        // Log general Firebase analytics event.
        try {
            // The setting is read once and then cached in closePaidState.
            if (closePaidState == -1) {
                closePaidState = PrefsUtil.getConfigInt(context, null, "closePaidEvent", 0)
            }
            // Any nonzero closePaidEvent value turns off all revenue reporting below.
            if (closePaidState != 0) {
                return
            }

            val params: Bundle =
                    Bundle().apply {
                        putDouble("value", adValue.valueMicros / 1000000.0)
                        // Firebase always gets a fixed USD currency, while buildRevenueJson uses
                        // adValue.currencyCode.
                        putString("currency", "USD")
                        putString("adUnitId", unitId)
                        putString("format", adType)
                        val precisionValue: Int = adValue.precisionType
                        val precisionText: String
                        precisionText =
                                when (precisionValue) {
                                    0 -> "UNKNOWN"
                                    1 -> "ESTIMATED"
                                    2 -> "PUBLISHER_PROVIDED"
                                    3 -> "PRECISE"
                                    else -> "Invalid"
                                }
                        putString("precisionType", precisionText)
                        putString("adNetwork", networkName)
                    }

            FirebaseAnalytics.getInstance(context)
                    .logEvent("Ad_Impression_Revenue", params)

            AdGlobals.callbacks.revenue?.invoke(context, params)
            AdGlobals.callbacks.json?.invoke(buildRevenueJson(adValue, unitId, networkName, adType))
            AdConfig.trackRevenue(context, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
