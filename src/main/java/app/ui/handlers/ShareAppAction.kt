package app.ui.handlers

import analytics.AnalyticsLogger
import android.content.Intent
import android.view.View
import app.common.AppState
import app.common.Logger
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * `(View) -> Unit` wrapper that shares the app via an intent chooser.
 *
 * Logs analytics, then launches a chooser for an intent carrying the
 * string resource and a composed message. Failures are only printed.
 */
internal class ShareAppAction(
    private val activity: SettingsActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        AnalyticsLogger.logEvent(
            "AGUAdBtuDnMxcw9hFGUwYwtpUms=",
            Logger,
            StringDecoder.decode("")
        )
        val act = activity
        try {
            val s1 = AppState.context.resources.getString(R.string.app_name)
            val obf = StringDecoder.decode("")
            val s2 = StringDecoder.formatString(2132017927, s1) + "\n" + obf
            val action = StringDecoder.decode("")
            val shareIntent = Intent(action).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setType(StringDecoder.decode(""))
                val nameExtraKey = StringDecoder.decode("")
                val messageExtraKey = StringDecoder.decode("")
                putExtra(nameExtraKey, s1)
                putExtra(messageExtraKey, s2)
            }
            val resource = AppState.context.resources.getString(R.string.share_please)
            val chooser = Intent.createChooser(shareIntent, resource)
            act.startActivity(chooser)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
