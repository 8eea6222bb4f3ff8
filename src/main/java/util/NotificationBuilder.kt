package util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

/**
 * Builds a notification with [NotificationCompat.Builder]. [getNotification] is a draft whose icon, defaults and
 * flags, set before [build], go into the built notification.
 */
class NotificationBuilder(context: Context, channelId: String) {

    private val builder = NotificationCompat.Builder(context, channelId)

    private val draft = Notification()

    fun getNotification(): Notification = draft

    fun setLargeIcon(icon: Bitmap?) {
        builder.setLargeIcon(icon)
    }

    fun setStyle(style: NotificationCompat.Style) {
        builder.setStyle(style)
    }

    fun setDeleteIntent(intent: PendingIntent?) {
        builder.setDeleteIntent(intent)
    }

    fun setFlag(mask: Int, value: Boolean) {
        draft.flags = if (value) draft.flags or mask else draft.flags and mask.inv()
    }

    fun setPriority(priority: Int) {
        builder.setPriority(priority)
    }

    fun setContentIntent(intent: PendingIntent?) {
        builder.setContentIntent(intent)
    }

    fun setVisibility(visibility: Int) {
        builder.setVisibility(visibility)
    }

    fun setContentText(text: CharSequence?) {
        builder.setContentText(text)
    }

    fun setContentView(views: RemoteViews) {
        builder.setCustomContentView(views)
    }

    fun setBigContentView(views: RemoteViews) {
        builder.setCustomBigContentView(views)
    }

    fun setHeadsUpContentView(views: RemoteViews) {
        builder.setCustomHeadsUpContentView(views)
    }

    fun setChannelId(channelId: String) {
        builder.setChannelId(channelId)
    }

    fun build(): Notification {
        builder.setSmallIcon(draft.icon)
        builder.setDefaults(draft.defaults)
        return builder.build().also { it.flags = it.flags or draft.flags }
    }
}
