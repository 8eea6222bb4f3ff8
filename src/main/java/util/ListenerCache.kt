package util

/** The last read value of the enabled notification listeners setting and the packages named in it. */
object ListenerCache {
    @JvmField
    val lock = Any()

    @JvmStatic
    var cachedString: String? = null

    @JvmStatic
    var cachedPackages: Set<String> = emptySet()
}
