package util

import android.app.Application
import android.content.Context
import app.common.AppState

/** The watch screens' way to the application ([AppState]): its context, and the one in the app's language. */
object AppContextHolder {

    fun get(): Application = AppState.application

    fun getContext(): Context = get()

    /** The application, or null before it is created. */
    fun getOrNull(): Application? = runCatching { AppState.application }.getOrNull()

    fun tryGet(): Application? = getOrNull()

    /** The context whose resources are in the app's language. */
    fun getResContext(): Context = AppState.context
}
