package app.ui.handlers

import ads.banner.HelpDialogLauncher
import android.view.View
import app.dialog.ItemKind
import util.StringDecoder
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity

class QRScanHelpClickListener(private val activity: QRScanActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(v: View) {
        HelpDialogLauncher.showHelpFragment(activity, ItemKind.Loading, StringDecoder.decode(""))
    }
}
