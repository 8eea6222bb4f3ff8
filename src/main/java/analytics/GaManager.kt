package analytics

import android.app.Application
import android.content.Context

/** The watch app's event tracker: once [init] has run, each event goes to [Analytics.actionLauncher]. */
class GaManager private constructor() {

    var config: TrackerConfig? = null
        private set

    fun init(config: TrackerConfig) {
        this.config = config
    }

    /** The category names the screen; the event is sent under [action] with [label]. */
    fun sendEvent(context: Context, category: String, action: String, label: String? = null) {
        val application = context.applicationContext as? Application ?: return
        Analytics.actionLauncher?.onAction(application, action, label ?: "")
    }

    companion object {
        private val instance = GaManager()

        @JvmStatic
        fun getInstance(): GaManager = instance
    }
}
