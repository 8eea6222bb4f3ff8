package messages

import androidx.lifecycle.Observer
import databinding.MsgV1ListBinding
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity

/** A message arrived: it joins its app's card, or gets a new card. */
class NewMessageObserver(private val activity: MsgV1ListActivity) : Observer<NotificationReceivedBean> {
    override fun onChanged(value: NotificationReceivedBean) {
        val adapter = (activity.binding as MsgV1ListBinding?)?.listView?.adapter
        val index = activity.categories.indexOfFirst { it.groupKey == value.packName }
        if (index >= 0) {
            val items = activity.categories[index].items
            if (value in items) return
            items.add(value)
            adapter?.notifyItemChanged(index)
        } else {
            activity.categories.add(MsgV1ListActivity.CategoryItem(value.packName, arrayListOf(value)))
            adapter?.notifyItemInserted(activity.categories.lastIndex)
        }
        activity.updateEmptyState()
    }
}
