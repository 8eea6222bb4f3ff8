package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.dialog.SurveyDialog
import holder.BaseViewHolder

/** A tap on a help item's title: that item becomes the one highlighted item, or is cleared if it was. */
class FoldTitleClickListener(
    private val item: SurveyDialog.SurveyOption,
    private val adapter: HelpIndexActivity.ItemsAdapter,
    private val position: Int,
    private val activity: HelpIndexActivity,
    private val holder: BaseViewHolder
) : () -> Unit {

    override fun invoke() {
        if (item.highlighted) {
            item.highlighted = false
            adapter.notifyItemChanged(position)
            return
        }
        adapter.items.forEachIndexed { index, option ->
            if (option.highlighted) {
                option.highlighted = false
                adapter.notifyItemChanged(index)
            }
        }
        item.highlighted = true
        adapter.notifyItemChanged(position)
    }
}
