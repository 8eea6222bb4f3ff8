package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity

class QRScanResetAction(private val activity: QRScanActivity) : () -> Unit {
    override fun invoke() {
        activity.cameraController?.locked = false
        activity.binding?.finderView?.startAnimation()
    }
}
