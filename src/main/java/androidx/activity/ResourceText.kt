package androidx.activity

import app.common.AppState

/**
 * Reads string resources through the application context.
 */
object ResourceText {
    @JvmStatic
    fun getString(resId: Int): String = AppState.context.getString(resId)
}
