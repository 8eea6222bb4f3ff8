package app.core

import android.util.Log

/** Trace lines of the app's start and ad flow, written to Logcat. */
object DebugTrace {
    private const val TAG = "DebugTrace"

    @JvmStatic
    fun logEvent(message: String) {
        Log.d(TAG, message)
    }
}
