package messages

import databinding.MsgV1ListBinding
import kotlinx.coroutines.flow.FlowCollector
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity

/** The message store changed as a whole: the list groups its messages again. */
class StateObserver(private val activity: MsgV1ListActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.categories.clear()
        activity.notifications?.forEach { message ->
            activity.categories.find { it.groupKey == message.packName }?.items?.add(message)
                ?: activity.categories.add(MsgV1ListActivity.CategoryItem(message.packName, arrayListOf(message)))
        }
        (activity.binding as MsgV1ListBinding?)?.listView?.adapter?.notifyDataSetChanged()
        activity.updateEmptyState()
    }
}
