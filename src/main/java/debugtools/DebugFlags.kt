package debugtools

import android.content.Context

/** Switch of the debug tool. It stays off unless [enabled] is set; start() opens no connection. */
object DebugFlags {

    var enabled = false

    /** The settings the tool was started with; null while it is off. */
    var config: Config? = null

    class Config {
        var address = ""
        var simulatedPort = 0
    }

    fun start(context: Context, config: Config) {
        if (!enabled) return
        this.config = config
    }
}
