package app.feedback

/**
 * Called when a reason is ticked or unticked.
 */
class OptionsCallback(private val controller: FeedbackController) : () -> Unit {
    override fun invoke() {
        controller.refreshSubmitState()
    }
}
