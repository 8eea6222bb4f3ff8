package msgdetail

import androidx.core.view.isVisible
import databinding.ActMsgDetailBinding
import kotlinx.coroutines.flow.FlowCollector
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** The detail's warning beside the microphone shows while the watch has no link to the phone. */
class ConnectionStateObserver(private val activity: MsgV3DetailActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (activity.binding as ActMsgDetailBinding?)?.audioWarning?.isVisible = !value
    }
}
