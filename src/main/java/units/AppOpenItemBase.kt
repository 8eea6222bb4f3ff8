package units

import android.app.Activity
import android.content.Context
import app.ad.open.AdInfo
import app.ads.BaseAdUnit
import app.ads.logException
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import system.info.AdGlobals

/** The app-open ad unit: loads one app-open ad and holds it until it is shown. */
abstract class AppOpenItemBase : BaseAdUnit() {

    var appOpenAd: AppOpenAd? = null

    var isShowingAd = false

    fun isAdAvailable(): Boolean = appOpenAd != null

    override fun isAdReady(): Boolean = isAdAvailable()

    override fun loadAd(activity: Activity) = load(activity)

    fun load(context: Context?) {
        val appContext = context?.applicationContext ?: return
        if (loading || isAdAvailable()) return
        if (isClickLimitReached(appContext)) {
            handleLoadLimitFailure(appContext)
            return
        }
        loading = true
        callback?.onAdRequested()
        AppOpenAd.load(appContext, getAdUnitId(appContext).orEmpty(), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loading = false
                    callback?.onAdLoaded(appContext, AdInfo(ad.adUnitId), false)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    callback?.onAdLoadFailed(error.message)
                    val info = "${getKey()} onAdFailedToLoad ${error.code} ${error.message}"
                    logException(info)
                    AdGlobals.callbacks.log?.invoke(appContext, info)
                }
            })
    }
}
