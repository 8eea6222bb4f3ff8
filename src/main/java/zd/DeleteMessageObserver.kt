package zd

import androidx.lifecycle.Observer
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity

/** A message (group key, message id) was deleted elsewhere: this app's list drops it. */
class DeleteMessageObserver(private val activity: MsgV2ListActivity) : Observer<Pair<String, String>> {
    override fun onChanged(value: Pair<String, String>) {
        if (value.first != activity.groupKey) return
        val index = activity.groupMessages.indexOfFirst { it.id == value.second }
        if (index < 0) return
        activity.groupMessages.removeAt(index)
        activity.binding?.listView?.adapter?.notifyItemRemoved(index)
    }
}
