package analytics

import android.content.Context
import app.ad.open.AdHost

/**
 * A screen that shows the ad the start-up flow loads for it; the one in front is kept in [host].
 */
interface AnalyticsScreen {

    fun hideLoadingViews()

    fun loadAds()

    fun onAdFailed(msg: String)

    fun onAdLoaded(context: Context, ad: AdHost, fromCache: Boolean)

    companion object {
        var host: AnalyticsScreen? = null
    }
}
