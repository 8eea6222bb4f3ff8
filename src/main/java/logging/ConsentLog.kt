package logging

import android.util.Log

/** Log of the consent flow. */
class ConsentLog private constructor() {

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    companion object {
        private const val TAG = "ConsentLog"
        private val instance = ConsentLog()

        fun getInstance(): ConsentLog = instance
    }
}
