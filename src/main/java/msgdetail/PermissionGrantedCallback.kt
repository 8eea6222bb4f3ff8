package msgdetail

import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** The microphone may be used: the voice reply screen opens. */
class PermissionGrantedCallback(private val activity: MsgV3DetailActivity) : () -> Unit {
    override fun invoke() {
        MsgV3DetailActivity.jumpToRecordPage(activity)
    }
}
