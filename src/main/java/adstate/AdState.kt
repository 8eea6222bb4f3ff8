package adstate

object AdState {
    @JvmStatic
    var isDialogShowing = false

    /** The store page is opened: no open ad on the way back. */
    @JvmStatic
    fun onStoreOpened() {
        state.AdState.adShown = true
    }
}
