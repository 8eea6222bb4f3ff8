package app.common

/** App-wide flags. */
object Flags {
    /** Whether the app is in front: set while the process is started (ForegroundLifecycleObserver). */
    @JvmStatic
    var enabled = false
}
