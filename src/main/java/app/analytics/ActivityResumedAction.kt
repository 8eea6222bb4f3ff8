package app.analytics

object ActivityResumedAction : () -> Unit {
    override fun invoke() {

    }
}
