package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.dialog.SurveyDialog
import holder.BaseViewHolder

/**
 * A tap on a help item's title: that item becomes the one highlighted item, or is cleared if it was; then its row is
 * scrolled into view once laid out again, when it is not fully visible.
 */
class FoldTitleClickListener(
    private val item: SurveyDialog.SurveyOption,
    private val adapter: HelpIndexActivity.ItemsAdapter,
    private val position: Int,
    private val activity: HelpIndexActivity,
    private val holder: BaseViewHolder
) : () -> Unit {

    override fun invoke() {
        val row = holder.absoluteAdapterPosition
        if (item.highlighted) {
            item.highlighted = false
            adapter.notifyItemChanged(position)
        } else {
            adapter.items.forEachIndexed { index, option ->
                if (option.highlighted) {
                    option.highlighted = false
                    adapter.notifyItemChanged(index)
                }
            }
            item.highlighted = true
            adapter.notifyItemChanged(position)
        }
        activity.binding?.rvList?.let { list -> list.post { scrollIntoView(list, row) } }
    }

    private fun scrollIntoView(list: RecyclerView, row: Int) {
        val layoutManager = list.layoutManager ?: return
        val view = layoutManager.findViewByPosition(row)
        // scroll only when the row is not laid out or not fully visible
        if (view == null || !layoutManager.isViewPartiallyVisible(view, true, true)) {
            list.scrollToPosition(row)
        }
    }
}
