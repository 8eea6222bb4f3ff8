package app.actions

import android.content.Intent
import app.text.decode
import helpers.LayoutInflaterHelper

object SetIntentFlagAction : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra(LayoutInflaterHelper.extraKey("GnQ=", intent, "B2UHdDRsCGc="), decode("FWwVZy1mCGkCMg=="))
    }
}
