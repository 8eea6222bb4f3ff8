package zd

import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity
import views.ClickAction

/** The delete button of a message in an app's list: drops it from the store and the list; the list closes once empty. */
class DeleteClickListener(
    private val activity: MsgV2ListActivity,
    private val bean: NotificationReceivedBean,
    holder: BaseViewHolder,
    private val adapter: RecyclerView.Adapter<*>
) : ClickAction() {
    override fun onAction() {
        activity.messages?.remove(bean)
        val index = activity.groupMessages.indexOf(bean)
        if (index >= 0) {
            activity.groupMessages.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        LiveEventBus.get<Pair<String, String>>("delete_message_single").post(Pair(activity.groupKey, bean.id))
        WearApplication.InstanceHolder.getInstance().events.value++
        if (activity.groupMessages.isEmpty()) activity.finish()
    }
}
