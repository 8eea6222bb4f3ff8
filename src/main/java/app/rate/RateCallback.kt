/*
 * Receives rating dialog events; ReviewChoiceClickListener and DialogDismissListener call it
 * through RateUsDialog.logic.
 */
package app.rate

interface RateCallback {
    fun onEvent(event: String, detail: String)
    fun onRatingChanged(rating: Int)
    fun onDismissed()
    fun onNotLiked()
}
