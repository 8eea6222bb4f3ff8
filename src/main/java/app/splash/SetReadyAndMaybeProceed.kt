package app.splash

class SetReadyAndMaybeProceed(val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        this.fragment.activityReady = true
        if (this@SetReadyAndMaybeProceed.fragment.readyToShow) {
            this@SetReadyAndMaybeProceed.fragment.runPendingActions()
        }
    }
}
