package app.actions

import android.content.Intent
import helpers.LayoutInflaterHelper
import util.StringDecoder

object ConfigureIntentExtrasAction : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(LayoutInflaterHelper.extraKey("GnQ=", intent, "FXIbbQ=="), StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), "")
        intent.putExtra(StringDecoder.decode(""), "")
        intent.putExtra(StringDecoder.decode(""), 1)
    }
}
