package app.feedback

/**
 * Screen that shows the feedback form.
 */
interface FeedbackView {
    fun updateSubmitState(content: String?, reason: ArrayList<*>, photosPaths: ArrayList<*>?)
    fun onSubmitResult(success: Boolean)
}
