package app.feedback

import android.text.Editable
import android.text.TextWatcher

/**
 * Re-checks the submit button whenever the feedback text changes.
 */
class InputWatcher(private val controller: FeedbackController) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        controller.refreshSubmitState()
    }
}
