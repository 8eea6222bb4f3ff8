package ads.banner

import app.common.AppLog
import util.StringDecoder.decode

/** Reports failure to the callback and logs the error message. */
class DisconnectErrorHandler(private val onResult: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onResult(false)
        AppLog.logAndPersistTagged(
            decode("U3cRYQBhC2wLQRdpLmUDcAJyEW5ddH9zAXAVbwF0Og==") + it.message,
            decode("M0AjZRNyCGICZSZwD0gKbBdlcg==")
        )
    }
}
