package app.ui.handlers

import analytics.AnalyticsLogger
import android.view.View
import app.common.Logger
import app.view.ext.DebouncedClickListener
import ads.banner.IapHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import util.StringDecoder

class SettingsClick(private val activity: SettingsActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        AnalyticsLogger.log("AGUAdBtuDnMxdg5wOWMDaQRr", Logger, StringDecoder.decode(""))
        IapHelper.showIapDialog(activity, 2)
    }
}
