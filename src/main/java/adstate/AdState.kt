package adstate

object AdState {
    @JvmStatic
    var isDialogShowing = false

    /** Settings' open-ad condition: it allows the open ad while none of these is set (Settings clears two on close). */
    @JvmStatic
    var shown = false
    @JvmStatic
    var loaded = false
    @JvmStatic
    var failed = false

    /** The store page is opened: no open ad on the way back. */
    @JvmStatic
    fun onStoreOpened() {
        state.AdState.adShown = true
    }
}
