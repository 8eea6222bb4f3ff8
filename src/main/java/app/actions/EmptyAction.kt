package app.actions

internal object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}
