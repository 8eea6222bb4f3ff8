package app.feedback

import app.feedback.data.FeedbackItem

/**
 * The reasons offered in the feedback form and the row layout that shows them.
 */
class OptionsState {
    val data: ArrayList<FeedbackItem> = ArrayList()
    var layoutRes: Int? = null
    var itemIdRes: Int? = null
}
