package app.state

object AdState {
    @JvmStatic
    var notifyDialogShowing = false

    @JvmStatic
    var surveyVisible = false

    /** Where the help guide was last opened from. */
    @JvmStatic
    var tag = ""

    /** Another app's screen is about to open: no open ad on the way back. */
    @JvmStatic
    fun flush() {
        state.AdState.adShown = true
    }
}
