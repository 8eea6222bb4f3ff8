package app.actions

import android.content.Intent
import app.text.decode
import app.util.LayoutInflaterHelper

object SetIntentFlagAction : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra(LayoutInflaterHelper.keyOf("GnQ=", intent, "B2UHdDRsCGc="), decode("FWwVZy1mCGkCMg=="))
    }
}
