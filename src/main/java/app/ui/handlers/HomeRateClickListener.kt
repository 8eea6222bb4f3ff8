package app.ui.handlers

import analytics.AnalyticsLogger
import android.view.View
import app.common.Logger
import app.view.ext.DebouncedClickListener
import ads.banner.IapHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

/**
 * Debounced click listener on the home screen: logs analytics and opens the IAP screen with source 3.
 */
internal class HomeRateClickListener(
    private val activity: HomeActivity
) : DebouncedClickListener(800) {
    override fun onDebouncedClick(v: View) {
        AnalyticsLogger.logEvent(
            "G28ZZS12AHAxYwtpBWs=",
            Logger,
            StringDecoder.decode("G28ZZQ==")
        )
        IapHelper.openIapActivity(activity, 3)
    }
}
