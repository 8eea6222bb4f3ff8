package app.analytics

object ActivityCreatedAction : () -> Unit {
    override fun invoke() {

    }
}
