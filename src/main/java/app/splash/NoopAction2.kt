package app.splash

object NoopAction2 : () -> Unit {
    override fun invoke() {
    }
}
