package analytics

import android.app.Application

/** Sends one event: [action] with its label [extra]. */
interface ActionListener {
    fun onAction(application: Application, action: String, extra: String)
}
