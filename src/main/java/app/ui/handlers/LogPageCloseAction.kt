package app.ui.handlers

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

/** Reports that the location page of the guide was shown with the location text (before Android 12). */
object LogPageCloseAction : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(StringDecoder.decode(""), Logger, StringDecoder.decode(""))
    }
}
