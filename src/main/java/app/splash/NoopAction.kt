package app.splash

object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
