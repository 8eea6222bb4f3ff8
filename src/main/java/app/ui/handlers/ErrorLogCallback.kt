/*
 * Reports an exception by printing its stack trace, logging its message under the billing log tag,
 * and then calling the callback.
 */
package app.ui.handlers

import app.common.AppLog
import app.billing.IapLog
import util.StringDecoder

class ErrorLogCallback(
    private val callback: (Boolean) -> Unit
) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        e.printStackTrace()
        AppLog.logTagged(
            StringDecoder.decode("AnURcgtQHHINaAZzA2QmbgFvEWZTaTNlEDog") + e.message,
            IapLog.TAG
        )
        // The value is always false, so any exception reaches the caller as a failed result.
        callback(false)
    }
}
