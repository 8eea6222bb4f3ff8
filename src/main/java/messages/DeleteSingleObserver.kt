package messages

import androidx.lifecycle.Observer
import databinding.MsgV1ListBinding
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity.Companion.removeCategory

/** A message (group key, message id) was deleted elsewhere: its app's card loses it, and goes once empty. */
class DeleteSingleObserver(private val activity: MsgV1ListActivity) : Observer<Pair<String, String>> {
    override fun onChanged(value: Pair<String, String>) {
        val index = activity.categories.indexOfFirst { it.groupKey == value.first }
        val category = activity.categories.getOrNull(index) ?: return
        category.items.removeAll { it.id == value.second }
        if (category.items.isEmpty()) {
            activity.removeCategory(category.groupKey)
        } else {
            (activity.binding as MsgV1ListBinding?)?.listView?.adapter?.notifyItemChanged(index)
        }
    }
}
