package msgdetail

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV3DetailActivity

/** The keyboard's action key sends the typed reply, empties the field and hides the keyboard. */
class ReplyEditorActionListener(private val activity: MsgV3DetailActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.sendReply(v.text?.toString())
        v.text = ""
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.hideSoftInputFromWindow(v.windowToken, 0)
        return true
    }
}
