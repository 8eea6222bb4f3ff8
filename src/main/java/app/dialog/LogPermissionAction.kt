package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

class LogPermissionAction(private val state: UiState) : () -> Unit {
    override fun invoke() {
        val event = if (state == UiState.Failed) {
            "H28XYQZpBm4xYRRrVF8ObAtvdw=="
        } else {
            "H28XYQZpBm4xYRRrV18ObAtvdw=="
        }
        AnalyticsLogger.log(event, Logger, StringDecoder.decode(""))
    }
}
