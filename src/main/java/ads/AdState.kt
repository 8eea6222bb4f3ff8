package ads

object AdState {
    @JvmStatic
    var dialogShowing = false

    @JvmStatic
    var shouldShowDialog = false

    /** Another app's screen (settings, store, permission prompt) is opened: no open ad on the way back. */
    @JvmStatic
    fun markExternalLaunch() {
        state.AdState.adShown = true
    }

    @JvmStatic
    fun markLeavingApp() = markExternalLaunch()
}
