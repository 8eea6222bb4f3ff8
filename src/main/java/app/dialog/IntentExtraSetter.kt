package app.dialog

import android.content.Intent
import util.StringDecoder

class IntentExtraSetter(private val extraValue: String) : (Intent) -> Unit {
  override fun invoke(intent: Intent) {
    intent.putExtra(StringDecoder.decode(""), extraValue)
  }
}
