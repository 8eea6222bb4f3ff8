/*
 * Logs and persists a throwable's message under a fixed tag, then passes the throwable to
 * ConnectingFailureHandler, which shows the failed state.
 */
package app.ui.handlers

import app.common.AppLog
import util.StringDecoder

class ThrowableLogCallback(
    private val callback: ConnectingFailureHandler
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val tag = StringDecoder.decode("M0AjZRNyCGICZSZwD0gKbBdlcg==")
        AppLog.logAndPersistTagged(
            StringDecoder.decode("EG8abhdjHSAddAZ0AyAJaQlkY2VfbytlMGUTaRBlByAWcgZvADo=") + e.message,
            tag
        )
        callback(e)
    }
}
