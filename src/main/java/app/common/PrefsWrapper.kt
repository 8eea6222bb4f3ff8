package app.common

/** The app's settings; like MMKV, a value stored under a key as another type reads as the default. */
object PrefsWrapper
{
    val prefs= MmkvStore
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    {
        return runCatching { prefs.getMmkv().getBoolean(key, defaultValue) }.getOrDefault(defaultValue)
    }
    fun getInt(key: String, defaultValue: Int): Int
    {
        return runCatching { prefs.getMmkv().getInt(key, defaultValue) }.getOrDefault(defaultValue)
    }


    fun getString(key: String, defaultValue: String): String
    {
        return runCatching { prefs.getMmkv().getString(key, defaultValue) }.getOrNull() ?: ""
    }

    fun putBoolean(key: String, value: Boolean)
    {
        prefs.getMmkv().edit().putBoolean(key, value).apply()
    }

    fun putInt(value: Int, key: String)
    {
        prefs.getMmkv().edit().putInt(key, value).apply()
    }

    fun putLong(value: Long, key: String)
    {
        prefs.getMmkv().edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String)
    {
        prefs.getMmkv().edit().putString(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long
    {
        return runCatching { prefs.getMmkv().getLong(key, defaultValue) }.getOrDefault(defaultValue)
    }
}
