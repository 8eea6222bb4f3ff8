package app.ui.handlers

import ads2.AdSourceD
import ads2.AdSourceL
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity

class QRScanLaunchAction(private val activity: QRScanActivity) : Function0<Unit?> {
    override fun invoke() {
        val callback = SelectFourAction(activity)
        if (AdSourceD.provider.isProviderReady()) {
            AdSourceD.provider.requestAd(callback)
        } else if (AdSourceL.provider.isProviderReady()) {
            AdSourceL.provider.requestAd(callback)
        } else {
            activity.startScan()
        }
    }
}
