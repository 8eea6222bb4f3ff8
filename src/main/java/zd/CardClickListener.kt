package zd

import android.content.Intent
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity
import views.ClickAction

/** A tap on a message in an app's list opens the message's detail. */
class CardClickListener(
    private val bean: NotificationReceivedBean,
    private val activity: MsgV2ListActivity
) : ClickAction() {
    override fun onAction() {
        activity.startActivity(
            Intent(activity, MsgV3DetailActivity::class.java)
                .putExtra("groupKey", bean.packName)
                .putExtra("itemKey", bean.id)
        )
    }
}
