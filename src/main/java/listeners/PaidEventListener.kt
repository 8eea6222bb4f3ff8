package listeners

import android.content.Context
import app.ads.BaseAdUnit
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Reports the revenue of a paid full-screen impression (ad format [format]) through its unit. */
class PaidEventListener(
    private val format: Int,
    private val owner: BaseAdUnit,
    private val context: Context,
    private val ad: InterstitialAd
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        owner.reportPaidEvent(context, value, ad.adUnitId, null, format.toString())
    }
}
