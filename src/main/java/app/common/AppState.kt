package app.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** Process-wide state: the application, its (localized) context, the main handler and the live activities. */
object AppState {

    @JvmStatic
    lateinit var application: Application

    /** The application's context, as wrapped by the last [updateContext] (the chosen locale). */
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    val mainHandler = Handler(Looper.getMainLooper())

    /** The activities that are created and not yet destroyed, oldest first. */
    @JvmStatic
    val activities = mutableListOf<Activity>()

    @JvmStatic
    var currentActivity: WeakReference<Activity>? = null

    val currentFragmentActivity: FragmentActivity?
        get() = currentActivity?.get() as? FragmentActivity

    @JvmName("application0")
    fun getApplication(): Application = application

    @JvmName("context0")
    fun getContext(): Context = context

    @JvmName("mainHandler0")
    fun getMainHandler(): Handler = mainHandler

    fun app(): Application = application

    fun context(): Context = context

    fun updateContext(wrap: (Context) -> Context) {
        context = wrap(application)
    }

    fun wrapContext(wrap: (Context) -> Context) = updateContext(wrap)
}
