package zd

import androidx.lifecycle.Observer
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV2ListActivity

/** A message arrived: it joins the list when it is this app's. */
class NewMessageObserver(private val activity: MsgV2ListActivity) : Observer<NotificationReceivedBean> {
    override fun onChanged(value: NotificationReceivedBean) {
        if (value.packName != activity.groupKey || value in activity.groupMessages) return
        activity.groupMessages.add(value)
        activity.binding?.listView?.adapter?.notifyItemInserted(activity.groupMessages.lastIndex)
    }
}
