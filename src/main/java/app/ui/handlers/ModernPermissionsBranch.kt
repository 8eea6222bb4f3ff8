package app.ui.handlers

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

/** Reports that the nearby-devices permissions are asked for (Android 12+). */
object ModernPermissionsBranch : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(StringDecoder.decode(""), Logger, StringDecoder.decode(""))
    }
}
