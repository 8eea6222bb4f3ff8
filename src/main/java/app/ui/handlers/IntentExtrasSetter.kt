package app.ui.handlers

import android.content.Intent
import util.StringDecoder

/**
 * Puts the chosen watch's address, and whether it is already paired, into the connecting screen's
 * intent.
 */
class IntentExtrasSetter(
    private val isBound: Boolean,
    private val macAddress: String
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(StringDecoder.decode(""), isBound)
        intent.putExtra(StringDecoder.decode(""), macAddress)
    }
}
