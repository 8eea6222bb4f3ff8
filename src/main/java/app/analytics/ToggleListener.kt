package app.analytics

/** Told when the Dart side switches the toggle it is registered under on or off. */
interface ToggleListener {
    fun enable()

    fun disable()
}
