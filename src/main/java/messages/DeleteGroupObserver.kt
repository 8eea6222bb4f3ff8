package messages

import androidx.lifecycle.Observer
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity.Companion.removeCategory

/** An app's messages were all deleted elsewhere: its card goes. */
class DeleteGroupObserver(private val activity: MsgV1ListActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.removeCategory(value)
    }
}
