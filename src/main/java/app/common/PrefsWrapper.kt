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
        return prefs.getMmkv().getInt(defaultValue, key)
    }


    fun getString(key: String, defaultValue: String): String
    {
        return prefs.getMmkv().decodeString(key, defaultValue) ?: ""
    }

    fun putBoolean(key: String, value: Boolean)
    {
        prefs.getMmkv().putBoolean(key, value)
    }

    fun putInt(value: Int, key: String)
    {
        prefs.getMmkv().putInt(value, key)
    }

    fun putLong(value: Long, key: String)
    {
        prefs.getMmkv().putLong(value, key)
    }

    fun putString(key: String, value: String)
    {
        prefs.getMmkv().putString(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long
    {
        return prefs.getMmkv().getLong(key, defaultValue)
    }
}
