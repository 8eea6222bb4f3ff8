package app.ads

import android.util.Log
import debugtools.DebugFlags

/** Writes an ad unit's trace line to Logcat while the debug tool is on. */
fun logException(message: String) {
    if (DebugFlags.enabled) {
        Log.e("ad_log", message)
    }
}
