package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

object LogStopAction : () -> Unit {
  override fun invoke() {
    AnalyticsLogger.logEvent("H28XYQZpBm4xYRRrV18caAh3", Logger, StringDecoder.decode(""))
  }
}
