package ads2

/** Holds the app-open ad back while one of the app's dialogs is on screen. */
object AdShowGate {
    @JvmStatic
    fun isBlocked(): Boolean =
        state.AdState.isDialogShowing || ads.AdState.dialogShowing || app.state.AdState.notifyDialogShowing ||
            app.state.AdState.surveyVisible || adstate.AdState.isDialogShowing
}
