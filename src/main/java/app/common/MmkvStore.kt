package app.common

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value store. */
object MmkvStore {
    fun getMmkv(): SharedPreferences =
        AppState.application.getSharedPreferences("mmkv", Context.MODE_PRIVATE)
}
