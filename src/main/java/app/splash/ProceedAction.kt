package app.splash

class ProceedAction(val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        this@ProceedAction.fragment.requestReview()
    }
}
