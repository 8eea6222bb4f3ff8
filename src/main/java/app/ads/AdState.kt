package app.ads

object AdState {
    /** Another app's screen is about to open: no open ad on the way back. */
    @JvmStatic
    fun prepare() {
        state.AdState.adShown = true
    }
}
