package app.common

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import util.StringDecoder
import java.util.Locale

/** The app language: the one the user picked (saved in the preferences), else the system's. */
object LocaleHelper {

    class LocaleEntry(val tag: String, val displayName: String, val locale: Locale?)

    /** The languages the user can pick, each named in itself. */
    val SUPPORTED_LOCALES: List<LocaleEntry> = listOf(
        LocaleEntry("en", "English", Locale.ENGLISH),
        LocaleEntry("es", "Español", Locale("es")),
        LocaleEntry("pt", "Português", Locale("pt")),
        LocaleEntry("fr", "Français", Locale.FRENCH),
        LocaleEntry("de", "Deutsch", Locale.GERMAN),
        LocaleEntry("it", "Italiano", Locale.ITALIAN),
        LocaleEntry("ru", "Русский", Locale("ru")),
        LocaleEntry("tr", "Türkçe", Locale("tr")),
        LocaleEntry("ar", "العربية", Locale("ar")),
        LocaleEntry("hi", "हिन्दी", Locale("hi")),
        LocaleEntry("in", "Bahasa Indonesia", Locale("in")),
        LocaleEntry("ja", "日本語", Locale.JAPANESE),
        LocaleEntry("ko", "한국어", Locale.KOREAN),
        LocaleEntry("zh-CN", "简体中文", Locale.SIMPLIFIED_CHINESE),
        LocaleEntry("zh-TW", "繁體中文", Locale.TRADITIONAL_CHINESE)
    )

    val supportedLocales: List<LocaleEntry>
        get() = SUPPORTED_LOCALES

    /** Set once the user changed the language in this run. */
    var localeOverridden = false

    /** The language tag the user picked, "" while none is saved. */
    fun getSavedLanguage(): String = PrefsWrapper.getString(StringDecoder.l(""), "")

    val savedLanguage: String
        @JvmName("savedLanguageValue") get() = getSavedLanguage()

    fun getCurrentLocale(): Locale {
        val saved = getSavedLanguage()
        return if (saved.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(saved)
    }

    fun getLocaleCode(): String = getCurrentLocale().toLanguageTag()

    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(getCurrentLocale()) == View.LAYOUT_DIRECTION_RTL

    fun isRtlLocale(): Boolean = isRtl()

    /** [context] with the saved language applied, or [context] itself while none is saved. */
    fun createLocalizedContext(context: Context): Context {
        if (getSavedLanguage().isEmpty()) return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getCurrentLocale())
        return context.createConfigurationContext(configuration)
    }
}
