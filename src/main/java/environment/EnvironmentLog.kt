package environment

import android.util.Log

/** Log of the environment check. */
object EnvironmentLog {

    fun d(message: String) {
        Log.d("EnvironmentLog", message)
    }
}
