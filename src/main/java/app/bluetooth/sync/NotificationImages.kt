package app.bluetooth.sync

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import java.io.ByteArrayOutputStream

/** Where the notification listener hands each notification that is to go to the watch, and how its images travel. */
object NotificationImages {
    var listener: ((StatusBarNotification) -> Unit)? = null

    /**
     * [drawable] as a Base64 PNG; "" when there is none, it can't be drawn, or it is 300 KiB or more (the rule of
     * Home's test message).
     */
    fun toBase64(drawable: Drawable?): String = try {
        val bitmap = drawable?.toBitmap() ?: return ""
        ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream)
            val bytes = stream.toByteArray()
            if (bytes.size < 300 * 1024) Base64.encodeToString(bytes, Base64.DEFAULT) else ""
        }
    } catch (e: Throwable) {
        ""
    }
}
