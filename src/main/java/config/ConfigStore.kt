package config

import android.content.Context

object ConfigStore {

    /** Reads an int from the shared preferences [name] (the app's default preferences when null). */
    fun getInt(context: Context, name: String?, key: String, defaultValue: Int): Int =
        context.getSharedPreferences(name ?: context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getInt(key, defaultValue)
}
