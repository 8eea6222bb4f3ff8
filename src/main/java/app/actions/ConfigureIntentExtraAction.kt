package app.actions

import android.content.Intent
import helpers.LayoutInflaterHelper
import util.StringDecoder

object ConfigureIntentExtraAction : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(LayoutInflaterHelper.extraKey("GnQ=", intent, "B2UHdDRsCGc="), StringDecoder.decode(""))
    }
}
