package app.ui.handlers

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
