package app.splash

import mp.AdStateHolder
import app.core.DebugTrace
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import util.StringDecoder

object MakeSureRemoteConfigReadyCoroutine {
    suspend fun run(callback: () -> Unit) {
        // Poll until the config version is known, for at most three seconds
        val timedOut = withTimeoutOrNull(3000L) {
            while (AdStateHolder.remoteConfigState < 0) {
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
