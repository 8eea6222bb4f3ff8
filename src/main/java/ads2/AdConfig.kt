package ads2

import android.content.Context
import android.os.Bundle
import app.config2.RemoteConfig
import app.core.DebugTrace
import org.json.JSONObject

/**
 * Ad settings: the ad source chosen for the two named banner placements, the banner layout variant, and the ad unit
 * ids of each placement.
 */
object AdConfig {
    @JvmStatic
    var valueA = ""

    @JvmStatic
    var valueB = ""

    @JvmStatic
    var variant = ""

    @JvmStatic
    fun bannerVariant(): String = variant

    /** The ad unit ids of [placement] by name, from the remote config (a JSON object); none unless set. */
    @JvmStatic
    fun getAdIds(context: Context, placement: String): Map<String, String> {
        val ids = runCatching { JSONObject(RemoteConfig.getString(placement, "")) }.getOrNull() ?: return emptyMap()
        return ids.keys().asSequence().associateWith { ids.optString(it) }
    }

    /** Notes the revenue of a paid impression. */
    @JvmStatic
    fun trackRevenue(context: Context, params: Bundle) {
        DebugTrace.logEvent("ad revenue $params")
    }
}
