package app.ui.handlers

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

/** Reports that the location page of the guide was shown with the nearby-devices text (Android 12+). */
object LogPageOpenAction : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(StringDecoder.decode(""), Logger, StringDecoder.decode(""))
    }
}
