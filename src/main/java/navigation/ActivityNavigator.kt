package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.json.JSONObject
import permission.ConfigResponse

/** Opens [activityClass] from this screen, letting [intentInit] fill the intent first. */
fun Activity.navigateToConnection(activityClass: Class<*>, intentInit: ((Intent) -> Unit)? = null) =
    ActivityNavigator.navigate(this, activityClass, intentInit)

object ActivityNavigator {

    /**
     * Starts [target], letting [setup] fill the intent first; from a non-activity context the
     * activity gets a new task. The trailing Int some callers pass is not used.
     */
    fun navigate(context: Context, target: Class<*>, setup: ((Intent) -> Unit)? = null, flags: Int = 0) {
        val intent = Intent(context, target)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        setup?.invoke(intent)
        context.startActivity(intent)
    }

    fun startActivity(context: Context, target: Class<*>, setup: ((Intent) -> Unit)? = null, flags: Int = 0) =
        navigate(context, target, setup, flags)

    fun startWithExtras(context: Context, target: Class<*>, setup: (Intent) -> Unit, flags: Int) =
        navigate(context, target, setup, flags)

    fun open(context: Context, target: Class<*>, setup: ((Intent) -> Unit)?, flags: Int) =
        navigate(context, target, setup, flags)

    fun launch(context: Context, target: Class<*>, setup: (Intent) -> Unit) = navigate(context, target, setup)

    fun <T> toArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    /**
     * Reads the permission guide config {"code": …, "overlay": […], "protectapp": […], "autostart": […]}, each list
     * holding the candidate screens as intent URIs; text that can't be read gives code 0.
     */
    @JvmStatic
    fun parseConfig(context: Context, json: String?): ConfigResponse {
        val config = ConfigResponse()
        runCatching {
            val root = JSONObject(json.orEmpty())
            config.code = root.optInt("code")
            for ((key, list) in listOf(
                "overlay" to config.overlayIntents,
                "protectapp" to config.batteryIntents,
                "autostart" to config.autoStartIntents
            )) {
                val uris = root.optJSONArray(key) ?: continue
                for (i in 0 until uris.length()) list.add(Intent.parseUri(uris.optString(i), 0))
            }
        }.onFailure { it.printStackTrace() }
        return config
    }
}
