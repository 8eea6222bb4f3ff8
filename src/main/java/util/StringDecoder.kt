package util

import android.view.View
import app.common.AppState
import java.util.Locale

/**
 * The app's hidden strings. The native decoder is not part of this build, so hidden strings stay as they are
 * written: [decode] and [l] return their argument unchanged.
 * The flags below are the fixed defaults that the callers read when no stored (debug) override is in use; the
 * overrides stay off. Those the callers read as Pro, or as "a paid user skips the ad or goes straight on", are the
 * one Pro state [isPro].
 */
object StringDecoder {

    @JvmStatic
    var verbose = false

    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun l(text: String): String = text

    @JvmStatic
    fun decrypt(text: String): String = text

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = AppState.context.getString(resId, *args)

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = AppState.context.getString(resId, *args)

    @JvmStatic
    fun getResourceString(resId: Int, vararg args: Any?): String = AppState.context.getString(resId, *args)

    /** The monthly share of the yearly price [priceMicros], in the currency format of [priceText]. */
    @JvmStatic
    fun formatPrice(priceMicros: Long, priceText: String): String =
        priceText.replaceFirst(Regex("[0-9][0-9.,]*"), String.format(Locale.ROOT, "%.2f", priceMicros / 12_000_000.0))

    private var skusLoaded = false

    @JvmStatic
    fun getSkusLoaded(): Boolean = skusLoaded

    @JvmStatic
    fun setSkusLoaded(loaded: Boolean) {
        skusLoaded = loaded
    }

    @get:JvmName("defaultFlag")
    val defaultFlag get() = isPro

    @JvmStatic
    fun getDefaultFlag(): Boolean = defaultFlag

    @JvmStatic
    fun getUseRemoteFlag(): Boolean = false

    /** The Pro state: the user owns a purchase. Only the billing layer (iapclient.BillingManager) sets it. */
    @Volatile
    @JvmStatic
    var isPro = false
    val premium get() = isPro
    val isPremium get() = isPro
    const val forceGoPro = false
    const val debugOverride = false
    const val debugOverrideEnabled = false
    val defaultHasPurchase get() = isPro
    const val overrideEnabled = false
    const val overridesEnabled = false
    const val premiumOverrideEnabled = false
    const val flagOverrideEnabled = false
    const val prefOverrideEnabled = false
    const val remoteConfigEnabled = false
    const val storedToggleEnabled = false
    const val useStoredFlag = false
    const val useStoredValue = false
    val defaultToggle get() = isPro
    val defaultValue get() = isPro
    val hideAdsByDefault get() = isPro
    val skipAdTransition get() = isPro
}

/** A hidden string, unchanged (see [StringDecoder.decode]). */
fun String.enc(): String = StringDecoder.decode(this)
