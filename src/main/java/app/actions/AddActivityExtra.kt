package app.actions

import android.content.Intent
import util.StringDecoder.decode

internal object AddActivityExtra : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra(decode("GnQ="), decode("FWwVZy13CGl0"))
    }
}
