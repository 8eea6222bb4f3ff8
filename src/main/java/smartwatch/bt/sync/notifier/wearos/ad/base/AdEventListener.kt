package smartwatch.bt.sync.notifier.wearos.ad.base

import android.content.Context
import app.ad.open.AdHost

/**
 * Title: AdEventListener
 * Package: smartwatch.bt.sync.notifier.wearos.ad.base
 */


interface AdEventListener {
    fun onAdLoaded(event: String?) {
    }

    fun showAd(activity: Context, muted: AdHost, event: Boolean) {
    }

    fun onAdShown()
    fun onAdImpression()
    fun loadAd(activity: Context)

    fun onAdError(s: String) {
    }

    fun setMuted(muted: Boolean)

    fun onAdClicked()
    fun onAdClose()

    // No-op by default
    fun checkStringParam(checkString: String) {
    }

    // No-op by default
    fun checkEventParam(controller: AdHost) {
    }
}
