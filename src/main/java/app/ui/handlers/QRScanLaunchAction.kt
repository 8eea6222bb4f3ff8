package app.ui.handlers

import ads2.AdSourceD
import ads2.AdSourceL
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity

class QRScanLaunchAction(private val activity: QRScanActivity) : () -> Unit {
    override fun invoke() {
        val callback = QrScanAdListener(activity)
        if (AdSourceD.isProviderLoaded()) {
            AdSourceD.requestAd(callback)
        } else if (AdSourceL.isProviderLoaded()) {
            AdSourceL.requestAd(callback)
        } else {
            activity.requestCameraPermission()
        }
    }
}
