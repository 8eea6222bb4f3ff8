package app.ui.handlers

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

/** Reports that the location permissions are asked for (before Android 12). */
object LegacyPermissionsBranch : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(StringDecoder.decode(""), Logger, StringDecoder.decode(""))
    }
}
