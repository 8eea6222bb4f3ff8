package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger

object ReportEventAction : () -> Unit {
    override fun invoke() {
        val logger = Logger
        AnalyticsLogger.logEvent("H28XYQZpBm4xYRRrVF8caAh3", logger, util.StringDecoder.decode(""))
    }
}
