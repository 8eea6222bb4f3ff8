package callback

/** Told of each message read from, or written to, the watch's socket, and of a failure. */
interface MessageListener {
    fun onMessage(s: String?)

    fun onError(e: Exception?)
}
