package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

class LogStateAction(private val state: UiState) : () -> Unit {
    override fun invoke() {
        val eventName = if (state == UiState.Failed) {
            "HWUVchB5NmEda1VfB2wDb3c="
        } else {
            "HWUVchB5NmEda1ZfB2wDb3c="
        }
        AnalyticsLogger.log(eventName, Logger, StringDecoder.decode(""))
    }
}
