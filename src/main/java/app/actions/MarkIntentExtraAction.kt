package app.actions

import android.content.Intent
import app.text.decode

object MarkIntentExtraAction : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra(decode("F2UWdWc="), true)
    }
}
