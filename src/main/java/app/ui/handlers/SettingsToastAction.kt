package app.ui.handlers

import analytics.AnalyticsLogger
import android.view.View
import app.common.Logger
import helper.DebugFlags
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * `(View) -> Unit` wrapper for a settings entry.
 *
 * Logs analytics, then passes a string resource, a decoded string and a color
 * to [DebugFlags.showToast].
 */
internal class SettingsToastAction(
    private val activity: SettingsActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        AnalyticsLogger.logEvent(
            "AGUAdBtuDnMxcBVpEGEMeThjXWlRaw==",
            Logger,
            StringDecoder.decode("")
        )
        val act = activity
        val string = act.getString(R.string.fcm_token_copied)
        val color = act.getColor(R.color.color_1A1A1A)
        DebugFlags.showToast(act, string, StringDecoder.decode(""), color)
    }
}
