package msgdetail

import android.util.Log
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** The microphone was refused: the detail stays as it is, and the refusal is logged. */
class PermissionDeniedCallback(private val activity: MsgV3DetailActivity) : () -> Unit {
    override fun invoke() {
        Log.e("@@XX", "record audio permission denied, reply to ${activity.getAppName()} by voice not possible")
    }
}
