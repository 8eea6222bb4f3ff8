package msgdetail

import android.view.View
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** A tap on a quick reply sends its text. */
class ItemClickListener(
    private val activity: MsgV3DetailActivity,
    private val item: MsgV3DetailActivity.ReplyItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sendReply(activity.getString(item.text))
    }
}
