package messages

import android.view.View
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity

/** A tap on the empty list's text closes the list. */
class EmptyClickAction(private val activity: MsgV1ListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
