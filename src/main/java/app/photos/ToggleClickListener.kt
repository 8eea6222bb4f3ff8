/*
 * Flips a reason item's selected flag, redraws only that row, then invokes the owner's onItemClick
 * callback.
 */
package app.photos

import android.view.View
import app.feedback.data.FeedbackItem

class ToggleClickListener(
    val item: FeedbackItem,
    val owner: ReasonAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.selected = !item.selected
        owner.notifyItemChanged(position)
        owner.onItemClick.invoke()
    }
}
