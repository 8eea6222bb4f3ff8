package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

object LogStartupAction : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.log(
            "H28XYQZpBm4xYRRrV18Bbw==",
            Logger,
            StringDecoder.decode("")
        )
    }
}
