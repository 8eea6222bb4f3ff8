package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import util.StringDecoder

object LogResumeAction : () -> Unit {
  override fun invoke() {
    AnalyticsLogger.logEvent("HWUVchB5NmEda1ZfCG8=", Logger, StringDecoder.decode(""))
  }
}
