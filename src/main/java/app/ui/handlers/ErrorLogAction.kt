package app.ui.handlers

import app.common.AppLog

object ErrorLogAction : (Throwable)->Unit{
    override fun invoke(error: Throwable) {
        AppLog.logAndPersistTagged(
            message = util.StringDecoder.decode("") + error.message,
            tag = util.StringDecoder.decode(""),
        )
    }
}
