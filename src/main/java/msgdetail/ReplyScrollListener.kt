package msgdetail

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import databinding.ActMsgDetailBinding
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** Scrolling the detail hides the quick reply tip. */
class ReplyScrollListener(private val activity: MsgV3DetailActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY != oldScrollY) (activity.binding as ActMsgDetailBinding?)?.flAudioTip?.isVisible = false
    }
}
