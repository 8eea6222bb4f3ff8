package app.ui.handlers

import app.common.AppLog
import app.common.Logger
import ads.banner.WearableApiHelper
import util.StringDecoder

object ErrorLogLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is WearableApiHelper.MissingResultException) Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        AppLog.logAndPersistTagged(StringDecoder.decode("") + e.message, StringDecoder.decode(""))
    }
}
