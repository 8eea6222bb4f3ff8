package app.ui.handlers

import app.common.AppLog

object ErrorLogAction : (Throwable)->Unit{
    override fun invoke(error: Throwable) {
        AppLog.logAndPersistTagged(
            message = util.StringDecoder.decode("") + error.message,
            tagStr = util.StringDecoder.decode(""),
        )
    }
}
