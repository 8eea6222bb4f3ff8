package app.analytics

/** What the Dart side asks of the app through the analytics bridge. */
interface AnalyticsBridge {
    fun resolve(key: String): String?

    fun logEvent(json: String)

    fun isEnabled(key: String): Boolean

    fun putProperty(key: String, value: String)

    fun setToggle(key: String, on: String)

    fun applyConfig(json: String)
}
