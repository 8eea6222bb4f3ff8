package messages

import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity.Companion.removeCategory
import views.ClickAction

/** The delete button of an app's card: drops the app's messages from the store and its card from the list. */
class DeleteItemClickAction(
    private val activity: MsgV1ListActivity,
    private val items: ArrayList<NotificationReceivedBean>,
    holder: BaseViewHolder,
    private val category: MsgV1ListActivity.CategoryItem
) : ClickAction() {
    override fun onAction() {
        activity.notifications?.removeAll(items.toSet())
        activity.removeCategory(category.groupKey)
    }
}
