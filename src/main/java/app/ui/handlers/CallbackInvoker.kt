package app.ui.handlers

import app.common.AppLog
import app.common.Logger
import util.StringDecoder

internal class CallbackInvoker(private val callback: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        Logger.logJoined(
            StringDecoder.l(""), StringDecoder.l(""), StringDecoder.l(""), StringDecoder.l(
                ""
            )
        )
        AppLog.logAndPersistTagged(
            StringDecoder.l(""),
            StringDecoder.l("")
        )
        callback()
    }
}
