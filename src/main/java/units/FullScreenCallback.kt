package units

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Follows a shown app-open ad: drops it once dismissed or failed and tells the unit's callback. */
class FullScreenCallback(private val item: AppOpenItemBase, private val context: Context?) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        item.callback?.onAdShown(true)
    }

    override fun onAdDismissedFullScreenContent() {
        item.isShowingAd = false
        item.appOpenAd = null
        item.callback?.onAdClose()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        item.isShowingAd = false
        item.appOpenAd = null
        item.callback?.onAdShown(false)
    }

    override fun onAdClicked() {
        item.callback?.onAdClicked()
        context?.let { item.recordClickedAd(it) }
    }
}
