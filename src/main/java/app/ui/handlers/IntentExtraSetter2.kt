package app.ui.handlers

import android.content.Intent
import helpers.LayoutInflaterHelper
import util.StringDecoder

object IntentExtraSetter2 : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra(LayoutInflaterHelper.extraKey("GnQ=", intent, "FXIbbQ=="), StringDecoder.decode("G28ZZQ=="))
    }
}
