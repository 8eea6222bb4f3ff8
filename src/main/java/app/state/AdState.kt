package app.state

object AdState {
    @JvmStatic
    var notifyDialogShowing = false

    @JvmStatic
    var surveyVisible = false

    /** Home checks the watch app's version once a run, at the first config the linked watch sends. */
    @JvmStatic
    var pendingConfigCheck = true

    /** Where the help guide was last opened from. */
    @JvmStatic
    var tag = ""

    /** Another app's screen is about to open: no open ad on the way back. */
    @JvmStatic
    fun flush() {
        state.AdState.adShown = true
    }
}
