package ads.banner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Waits five seconds, then on the main thread counts a retry or gives up after three attempts. */
object RetryCoroutine {
    suspend fun retry(helper: RetryState) {
        delay(5_000L)
        withContext(Dispatchers.Main) {
            val r = helper.attempts
            if (r < 3) {
                helper.attempts = r + 1
                helper.onRetry?.invoke(helper.attempts)
            } else {
                helper.onGiveUp?.invoke(3)
            }
        }
    }
}
