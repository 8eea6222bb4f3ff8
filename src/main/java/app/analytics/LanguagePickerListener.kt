package app.analytics

import android.app.Application
import android.content.Context

/** The app side that the analytics plugin asks for settings and tells about applied configurations. */
interface LanguagePickerListener {
    fun prepare()

    fun isEnabled(context: Context, key: String): Boolean

    fun update(context: Context, value: String)

    fun getValue(application: Application?, key: String): String
}
