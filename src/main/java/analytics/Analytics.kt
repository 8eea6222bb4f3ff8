package analytics

import android.util.Log
import util.AppContextHolder

/** The watch app's events: sent through [tracker] while [enabled], printed while [logEnabled]. */
object Analytics {

    /** Hands each event on to Firebase Analytics; set by WearApplication. */
    var actionLauncher: ActionListener? = null

    /** Events are sent (the test switch is off). */
    var enabled = false

    /** Events are printed (the test switch is on). */
    var logEnabled = false

    val tracker: GaManager?
        get() = GaManager.getInstance().takeIf { it.config != null }

    fun track(category: String, action: String, label: String? = null) {
        if (enabled) {
            tracker?.sendEvent(AppContextHolder.get(), category, action, label)
        }
        if (logEnabled) {
            Log.e("@@GA", "sendEvent: [$category,$action${label?.let { ",$it" } ?: ""}]")
        }
    }

    fun logEvent(category: String, action: String, label: String) = track(category, action, label)
}
