package zd

import kotlinx.coroutines.flow.FlowCollector
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity

/** The message store changed as a whole: the app's list reads its messages again. */
class LifecycleCollector(private val activity: MsgV2ListActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.groupMessages.clear()
        activity.messages?.filterTo(activity.groupMessages) { it.packName == activity.groupKey }
        activity.binding?.listView?.adapter?.notifyDataSetChanged()
    }
}
