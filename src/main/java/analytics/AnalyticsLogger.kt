package analytics

import app.common.Logger

/** Reports an analytics event with one value through [Logger]. */
object AnalyticsLogger {
    @JvmStatic
    fun log(event: String, logger: Logger, value: String) {
        logger.logJoined(event, value)
    }

    @JvmStatic
    fun logEvent(event: String, logger: Logger, value: String) {
        logger.logJoined(event, value)
    }

    /** Passes [value] to the sink as it is, without joining. */
    @JvmStatic
    fun logDirect(event: String, logger: Logger, value: String) {
        logger.dispatch(event, value)
    }
}
