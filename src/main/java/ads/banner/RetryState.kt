package ads.banner

/** Retry attempt state and callbacks. */
class RetryState {
    var attempts = 0
    var onRetry: ((Int) -> Unit)? = null
    var onGiveUp: ((Int) -> Unit)? = null
}
