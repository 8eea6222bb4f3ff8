package ads.banner

import app.common.AppLog
import util.StringDecoder.decode

/** Logs success and reports true to the callback. */
class ConnectSuccessAction(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        AppLog.logAndPersistTagged(
            decode("BGUVchNiBWUvcA5IA2wfZRUgXnBXbg9sFXk2dBxyEU8dVxFhACAadQ1jAnNz"),
            decode("M0AjZRNyCGICZSZwD0gKbBdlcg==")
        )
        onResult(true)
    }
}
