package app.io.channel

/**
 * Separates write-side and read-side closing, so one side can close before the other.
 */
interface ChannelState {

    /**
     * `true` when this channel has been closed for writes.
     */
    public val isClosedForWrite: Boolean

    /**
     * The reason this channel has been closed.
     */
    public val closedCause: Throwable?

    // Read-specific

    /**
     * `true` when this channel has been closed for reads.
     */
    public val isClosedForRead: Boolean

    /**
     * The number of bytes available for read.
     */
    public val availableForRead: Int



    /**
     * Closes this channel for reads optionally with [cause] an exception.
     */
    public fun cancel(cause: Throwable?): Boolean

    /**
     * Reads bytes from this channel and writes them to a [dst] buffer.
     * @return Number of read bytes.
     */
    public suspend fun read(dst: BufferChannel, limit: Long): Long
}
