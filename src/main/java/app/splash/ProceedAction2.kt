package app.splash

class ProceedAction2(val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        this@ProceedAction2.fragment.requestReview()
    }
}
