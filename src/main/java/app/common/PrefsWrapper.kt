package app.common

object PrefsWrapper
{
    val prefs= MmkvStore
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    {
        return prefs.getMmkv().getBoolean(key, defaultValue)
    }
    fun getInt(key: String, defaultValue: Int): Int
    {
        return prefs.getMmkv().getInt(key, defaultValue)
    }


    fun getString(key: String, defaultValue: String): String
    {
        return prefs.getMmkv().getString(key, defaultValue) ?: ""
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
        return prefs.getMmkv().getLong(key, defaultValue)
    }
}
