package app.ui.handlers

import analytics.AnalyticsLogger
import android.view.View
import app.common.Logger
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

/**
 * Debounced click listener on the home screen: logs analytics and, unless the
 * activity reports that it handled the click, runs [HomeResetAction] through
 * [HomeActivity.runWithConsent].
 */
internal class HomeActionClickListener(
    private val activity: HomeActivity
) : DebouncedClickListener(800) {
    override fun onDebouncedClick(v: View) {
        val act = activity
        AnalyticsLogger.logEvent(
            "G28ZZS1jBm4AZQR0OWMDaQRr",
            Logger,
            StringDecoder.decode("")
        )
        if (!HomeActivity.updateHintVisibility(act)) {
            val onConfirm = HomeResetAction(act)
            HomeActivity.runWithConsent(act, StringDecoder.decode(""), onConfirm)
        }
    }
}
