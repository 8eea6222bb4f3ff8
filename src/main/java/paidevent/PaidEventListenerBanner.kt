package paidevent

import android.content.Context
import app.ads.BannerAdUnit
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/** Reports the revenue of a paid banner impression through its unit. */
class PaidEventListenerBanner(
    private val owner: BannerAdUnit,
    private val context: Context,
    private val adView: AdView
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        owner.reportPaidEvent(context, value, adView.adUnitId, null, "banner")
    }
}
