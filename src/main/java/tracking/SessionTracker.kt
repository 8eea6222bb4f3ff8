package tracking

/**
 * Counts the failed connection attempts of this run; [sessionTag] is added to their log events.
 */
object SessionTracker {
    @JvmStatic
    var failCount: Int = 0

    @JvmStatic
    var sessionTag: String = ""
}
