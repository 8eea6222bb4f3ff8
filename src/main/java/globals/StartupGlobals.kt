package globals

/** Values made once at start-up, when first used. */
object StartupGlobals {
    var startup: Lazy<Unit>? = null
}
