package app.callbacks

import app.config2.RemoteConfig

object InteropHelpers {
    /** The remote setting [key] as a number, [defaultValue] when unset; null when it is not a number. */
    @JvmStatic
    fun parseIntOrNull(defaultValue: Int, key: String): Int? =
        RemoteConfig.getString(key, defaultValue.toString()).toIntOrNull()
}
