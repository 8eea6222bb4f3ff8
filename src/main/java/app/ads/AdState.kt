package app.ads

object AdState {
    /** A system screen was started for its result and has not answered yet: no open ad on the way back. */
    @JvmStatic
    var externalActivityOpen = false
        set(value) {
            field = value
            if (value) prepare()
        }

    /** Another app's screen is about to open: no open ad on the way back. */
    @JvmStatic
    fun prepare() {
        state.AdState.adShown = true
    }
}
