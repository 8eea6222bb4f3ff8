package messages

import android.content.Intent
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity
import views.ClickAction

/** A tap on an app's card in the message list opens that app's messages. */
class CardClickAction(
    val hasReplySupport: Boolean,
    val category: MsgV1ListActivity.CategoryItem,
    val items: ArrayList<NotificationReceivedBean>,
    private val activity: MsgV1ListActivity
) : ClickAction() {
    override fun onAction() {
        activity.startActivity(Intent(activity, MsgV2ListActivity::class.java).putExtra("groupKey", category.groupKey))
    }
}
