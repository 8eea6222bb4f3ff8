package util

import android.view.View
import app.common.AppState

/**
 * The app's hidden strings. The native decoder is not part of this build, so hidden strings stay as they are
 * written: [decode] and [l] return their argument unchanged.
 * The flags below are the fixed defaults that the callers read when no stored override is in use.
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

    private var skusLoaded = false

    @JvmStatic
    fun getSkusLoaded(): Boolean = skusLoaded

    @JvmStatic
    fun setSkusLoaded(loaded: Boolean) {
        skusLoaded = loaded
    }

    const val defaultFlag = false

    @JvmStatic
    fun getDefaultFlag(): Boolean = defaultFlag

    @JvmStatic
    fun getUseRemoteFlag(): Boolean = false

    const val isPro = false
    const val premium = false
    const val isPremium = false
    const val forceGoPro = false
    const val debugOverride = false
    const val debugOverrideEnabled = false
    const val defaultHasPurchase = false
    const val overrideEnabled = false
    const val overridesEnabled = false
    const val premiumOverrideEnabled = false
    const val flagOverrideEnabled = false
    const val prefOverrideEnabled = false
    const val remoteConfigEnabled = false
    const val storedToggleEnabled = false
    const val useStoredFlag = false
    const val useStoredValue = false
    const val defaultToggle = false
    const val defaultValue = false
    const val hideAdsByDefault = false
    const val skipAdTransition = false
}

/** A hidden string, unchanged (see [StringDecoder.decode]). */
fun String.enc(): String = StringDecoder.decode(this)
