package system.info

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/** Hooks through which the host app hears the ad units' log lines, errors and revenue; none is set by default. */
object AdGlobals {

    class Callbacks {
        var log: ((Context, String) -> Unit)? = null
        var error: ((Context?, Throwable) -> Unit)? = null
        var revenue: ((Context, Bundle) -> Unit)? = null
        var json: ((JSONObject) -> Unit)? = null
    }

    @JvmStatic
    val callbacks = Callbacks()
}
