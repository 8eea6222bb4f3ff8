package handlers

import app.ui.handlers.ScanSuccessCoroutine
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity

/** A watch's code was scanned: its [text] (the address) goes to the connecting screen. */
fun handleScannedCode(activity: QRScanActivity, text: String) {
    ScanSuccessCoroutine(activity, text).scanSuccess()
}
