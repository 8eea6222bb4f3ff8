package app.config

import android.content.Context
import android.content.SharedPreferences
import app.config2.RemoteConfig
import org.json.JSONObject

/**
 * The ad units' own preferences: click counts, and the ad config the server last sent, cached as JSON under
 * "extends_data".
 */
object PrefsUtil {

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)

    /** Whether the remote config is read before the cached one: once it has been fetched. */
    @JvmStatic
    fun isRemoteEnabled(context: Context): Boolean = RemoteConfig.fetchTime > 0

    /** [name] of the ad config [key] ("common_config" when null), remote first when enabled, else cached; or [default]. */
    @JvmStatic
    fun getConfigInt(context: Context, key: String?, name: String, default: Int): Int {
        val remote = if (isRemoteEnabled(context)) RemoteConfig.getString(key ?: "common_config", "") else ""
        for (json in listOf(remote, getPrefs(context).getString("extends_data", "").orEmpty())) {
            val config = runCatching { JSONObject(json) }.getOrNull() ?: continue
            if (config.has(name)) return config.optInt(name, default)
        }
        return default
    }
}
