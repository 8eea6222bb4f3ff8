package app.common

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value store. */
object MmkvStore {

    private val store by lazy { Mmkv(AppState.application.getSharedPreferences("mmkv", Context.MODE_PRIVATE)) }

    fun getMmkv(): Mmkv = store

    /**
     * The store's reads and writes, in the forms the app calls them. Like MMKV, a value stored under a key as
     * another type reads as the default.
     */
    class Mmkv(private val prefs: SharedPreferences) {

        fun getBoolean(key: String, defaultValue: Boolean): Boolean =
            runCatching { prefs.getBoolean(key, defaultValue) }.getOrDefault(defaultValue)

        fun getInt(defaultValue: Int, key: String): Int =
            runCatching { prefs.getInt(key, defaultValue) }.getOrDefault(defaultValue)

        fun getLong(key: String, defaultValue: Long): Long =
            runCatching { prefs.getLong(key, defaultValue) }.getOrDefault(defaultValue)

        fun decodeString(key: String, defaultValue: String): String? =
            runCatching { prefs.getString(key, defaultValue) }.getOrDefault(defaultValue)

        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

        fun putInt(value: Int, key: String) = prefs.edit().putInt(key, value).apply()

        fun putLong(value: Long, key: String) = prefs.edit().putLong(key, value).apply()

        fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

        fun clearAll() = prefs.edit().clear().apply()
    }
}
