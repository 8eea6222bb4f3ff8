package tasks

import databinding.ActMsgDetailBinding
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** Run once the detail's quick replies are laid out: brings the one at [position] (the last) into the list. */
class PostRunnable(private val position: Int, private val activity: MsgV3DetailActivity) : Runnable {
    override fun run() {
        (activity.binding as ActMsgDetailBinding?)?.quickReplyList?.scrollToPosition(position)
    }
}
