package msgdetail

import android.content.Intent

/** What the voice reply screen needs: the chat to answer and the app's name. */
class RecordArgs(private val chatKey: String, private val appName: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("extra_chat_key", chatKey)
        intent.putExtra("extra_app_name", appName)
    }
}
