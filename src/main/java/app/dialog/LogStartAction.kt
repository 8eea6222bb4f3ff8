package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

object LogStartAction : () -> Unit {
  override fun invoke() {
    AnalyticsLogger.logEvent("HWUVchB5NmEda1ZfFWgAdw==", Logger, StringDecoder.decode(""))
  }
}
