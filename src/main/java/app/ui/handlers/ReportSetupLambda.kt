package app.ui.handlers

import app.common.AppLog
import app.common.Logger
import util.StringDecoder

object ReportSetupLambda : () -> Unit {
    override fun invoke() {
        Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
