package app.ui.handlers

import android.content.Context
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import ads2.AdSourceD

class QrScanAdListener(private val activity: QRScanActivity) : AdEventListener {
    override fun loadAd(context: Context) {}
    override fun setMuted(b: Boolean) {}
    override fun onAdShown() {}
    override fun onAdClose() {
        AdSourceD.unregisterListener(this)

        activity.requestCameraPermission()
    }
    override fun onAdImpression() {}
    override fun onAdClicked() {}
    override fun onAdLoaded(key: String?) {}
}
