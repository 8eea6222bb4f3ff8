package analytics

import android.app.Application
import android.os.Bundle

/** Logs one of the watch app's events to Firebase Analytics; a failure (no Firebase project here) is printed. */
object NotificationSender {
    fun send(application: Application, name: String, params: Bundle?) {
        runCatching { EventTracker.logEvent(application, name, params, true) }.onFailure { it.printStackTrace() }
    }
}
