package app.bluetooth.sync

import android.service.notification.StatusBarNotification

/** Where the notification listener hands each notification that is to go to the watch. */
object NotificationImages {
    var listener: ((StatusBarNotification) -> Unit)? = null
}
