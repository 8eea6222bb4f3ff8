package app.feedback.data

/**
 * One feedback reason the user can tick.
 */
class FeedbackItem(val label: String) {
    var selected: Boolean = false
}
