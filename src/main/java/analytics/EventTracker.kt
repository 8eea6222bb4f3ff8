package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/** Logs the app's events to Firebase Analytics and hands each to [Settings.extraFields]. */
object EventTracker {

    class Settings {
        /** Gets every event as JSON: its name under "event" and its parameters. */
        var extraFields: ((JSONObject) -> Unit)? = null
    }

    val settings = Settings()

    fun logEvent(context: Context?, name: String, params: Bundle?, toFirebase: Boolean) {
        if (context == null) {
            return
        }
        if (toFirebase) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        }
        settings.extraFields?.let { fields ->
            val json = JSONObject().put("event", name)
            params?.keySet()?.forEach { json.put(it, params.get(it)) }
            fields(json)
        }
    }
}
