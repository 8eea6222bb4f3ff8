package app.actions

import android.content.Intent
import util.StringDecoder.decode

internal object AddStringExtra : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra(decode("GnQ="), decode("FWwVZy1zHGMNZRRz"))
    }
}
