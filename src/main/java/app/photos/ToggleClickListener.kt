package app.photos

import android.view.View
import model.FeedbackItem

class ToggleClickListener(
    val item: FeedbackItem,
    val owner: ReasonAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.setSelected(!item.isSelected())
        // Redraws only this row, then tells the owner the selection changed.
        owner.notifyItemChanged(position)
        owner.onItemClick.invoke()
    }
}
