package app.config2

/**
 * The app's remote settings. No remote config service is part of this build, so [values] holds only what is put
 * in it and every lookup falls back to its default.
 */
object RemoteConfig {
    @JvmStatic
    val values = mutableMapOf<String, String>()

    /** The values of the rate-us setting that make the user eligible for the rate-us prompt. */
    @JvmStatic
    val allowedValues = mutableListOf<String>()

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = values[key] ?: defaultValue

    @JvmStatic
    fun getValueOrDefault(key: String, defaultValue: String): String = getString(key, defaultValue)

    @JvmStatic
    fun getVariant(): String = getString("variant", "")

    @JvmStatic
    fun getMode(): String = getString("mode", "")

    @JvmStatic
    fun getSetting(): String = getString("setting", "")

    @JvmStatic
    fun getStatus(): String = getString("status", "")

    @JvmStatic
    fun getState(): String = getString("state", "")

    @JvmStatic
    fun getLevel(): String = getString("level", "")

    @JvmStatic
    fun getPolicy(): String = getString("policy", "")

    @JvmStatic
    fun getOption(): String = getString("option", "")

    /** The settings in force, for logging. */
    @JvmStatic
    fun getSummary(): String = values.toString()

    @JvmStatic
    fun getInt(defaultValue: Int, key: String): Int = values[key]?.toIntOrNull() ?: defaultValue

    @JvmStatic
    fun getLong(defaultValue: Long, key: String): Long = values[key]?.toLongOrNull() ?: defaultValue

    /** The ad switches: all ads, then each kind; on unless set. */
    @JvmStatic
    fun isAdsEnabled(): Boolean = getString("ads_enabled", "true").toBoolean()

    @JvmStatic
    fun isAppOpenEnabled(): Boolean = getString("app_open_enabled", "true").toBoolean()

    @JvmStatic
    fun isInterstitialEnabled(): Boolean = getString("interstitial_enabled", "true").toBoolean()

    @JvmStatic
    fun isNativeCardAltEnabled(): Boolean = getString("native_card_alt_enabled", "true").toBoolean()

    @JvmStatic
    fun isNativeCardTestEnabled(): Boolean = getString("native_card_test_enabled", "true").toBoolean()

    /** Whether the crash limit (too many crashes a day blocks the next starts) is in force; off unless set. */
    @JvmStatic
    fun isFlagThree(context: android.content.Context): Boolean = getString("flag_three", "false").toBoolean()

    /** When [values] were last fetched (ms since the epoch); 0 while nothing was fetched. */
    @JvmStatic
    var fetchTime = 0L

    @JvmStatic
    fun getTimestamp(): Long = fetchTime

    /** How long (ms) a screen waits for its ad after the connection result; 0 when not set. */
    @JvmStatic
    fun getTimeout(): Long = getString("timeout", "0").toLongOrNull() ?: 0L

    /** Whether a first run may open the language picker; on unless set. */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = getString("feature_enabled", "true").toBoolean()

    /** Whether the language picker is the first-run screen (else welcome); on unless set. */
    @JvmStatic
    fun isFlagSeven(): Boolean = getString("flag_seven", "true").toBoolean()

    /** Whether the reminder notification is posted while the app is in the background; off unless set. */
    @JvmStatic
    val isFlagNine: Boolean
        get() = getString("flag_nine", "false").toBoolean()

    /** Whether Settings shows its VIP header to unpaid users; on unless set. */
    @JvmStatic
    fun isVipAvailable(): Boolean = getString("vip_available", "true").toBoolean()

    @JvmStatic
    fun isFlagTen(): Boolean = getString("flag_ten", "false").toBoolean()

    /** The names the offer dialog logs its ad under, by the ad shown. */
    @JvmStatic
    fun getPrimaryName(): String = getString("primary_name", "")

    @JvmStatic
    fun getSecondaryName(): String = getString("secondary_name", "")

    /** The ad placement the language screen reports under. */
    @JvmStatic
    val keyValue: String
        get() = getString("key_value", "")
}
