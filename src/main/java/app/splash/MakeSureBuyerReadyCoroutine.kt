package app.splash

import app.core.DebugTrace
import app.install.ReferrerStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import util.StringDecoder

object MakeSureBuyerReadyCoroutine {
    suspend fun run(callback: () -> Unit) {
        // Poll until the referrer source is known, for at most two seconds
        val timedOut = withTimeoutOrNull(2000L) {
            while (ReferrerStore.referrerSource < 0) {
                delay(100L)
            }
        } == null
        if (timedOut) {
            DebugTrace.logEvent(StringDecoder.decode(""))
        }
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            callback.invoke()
        }
    }
}
