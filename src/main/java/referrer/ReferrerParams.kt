package referrer

/** The install referrer values, and who is told when they change. */
object ReferrerParams {
    val params = mutableMapOf<String, String>()
    var callback: ((Map<String, String>) -> Unit)? = null
}
