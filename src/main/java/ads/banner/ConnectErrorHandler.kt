package ads.banner

import app.common.AppLog
import util.StringDecoder.decode

/** Reports failure to the callback and logs the error message. */
class ConnectErrorHandler(private val onResult: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onResult(false)
        AppLog.logAndPersistTagged(
            decode("BGUVchNiBWUvcA5IA2wfZRUgXnBXbg9sFXk2dBxyEU8dVxFhACAPYQdsR20VZzo=") + it.message,
            decode("M0AjZRNyCGICZSZwD0gKbBdlcg==")
        )
    }
}
