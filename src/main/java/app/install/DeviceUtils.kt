package app.install

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

/** Device facts reported to the analytics bridge. */
object DeviceUtils {
    /** The country codes looked up so far, by where they came from. */
    val countryCache = mutableMapOf<String, String>()
    var isCountryCached = false

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk")

    /** The SIM's country as an upper-case ISO 3166 alpha-2 code, "" when there is none. */
    fun getSimCountryIso2(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = (manager?.simCountryIso ?: "").uppercase(Locale.US)
        countryCache["sim"] = code
        return code
    }

    /** The network's country, else [fallback], else the locale's; "" when none is known. */
    fun getCountryCode(context: Context, fallback: String?): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val network = (manager?.networkCountryIso ?: "").uppercase(Locale.US)
        val code = when {
            network.isNotEmpty() -> network
            !fallback.isNullOrEmpty() -> fallback
            else -> Locale.getDefault().country
        }
        countryCache["network"] = network
        countryCache["country"] = code
        return code
    }
}
