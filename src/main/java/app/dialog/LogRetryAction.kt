package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

object LogRetryAction : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.log(
            "HWUVchB5NmEda1VfFWgAdw==",
            Logger,
            StringDecoder.decode("")
        )
    }
}
