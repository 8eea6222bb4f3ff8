package app.actions

internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
