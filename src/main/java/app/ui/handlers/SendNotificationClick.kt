package app.ui.handlers

import analytics.AnalyticsLogger
import app.dialog.SilentTimeDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import app.common.Logger
import app.databinding.MainScreenBinding
import bluetooth.relay.BluetoothSocketHandler
import callback.MsgRequestCallback
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationSendBean
import java.io.ByteArrayOutputStream
import app.view.ext.DebouncedClickListener
import util.StringDecoder
import androidx.core.graphics.drawable.toBitmap

class SendNotificationClick(
    private val binding: MainScreenBinding,
    private val activity: HomeActivity
) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        val text = binding.inputEdit.text?.toString()
        if (text.isNullOrEmpty()) return

        val handler = activity.viewModel!!.notifyChannel

        if (handler != null) {
            activity.sendCustomNotification(text, handler)
        }

        binding.inputEdit.text?.clear()
        activity.resetInputState()

        AnalyticsLogger.log("G28ZZS1tDHMdYQBlOWMDaQRr", Logger, StringDecoder.decode(""))
    }

    private fun HomeActivity.sendCustomNotification(text: String, handler: BluetoothSocketHandler) {
        val pkg = packageName
        var appLabel = ""
        var iconBitmap: Bitmap? = null
        // Label and icon are best effort; on failure the empty defaults are sent
        try {
            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)).toString()
            iconBitmap = packageManager.getApplicationIcon(pkg).toBitmap()
        } catch (e: Throwable) {
        }

        val iconBase64 = try {
            iconBitmap?.let { bitmap ->
                ByteArrayOutputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream)
                    val bytes = stream.toByteArray()
                    // Icons of 300 KiB or more are not sent
                    if (bytes.size < 300 * 1024) Base64.encodeToString(bytes, Base64.DEFAULT) else ""
                }
            }
        } catch (e: Throwable) { null } ?: ""

        val notificationBean = NotificationSendBean(
            packName = pkg,
            appName = appLabel,
            title = StringDecoder.decode(""),
            subTitle = null,
            text = text,
            appIconStr = iconBase64,
            isMute = SilentTimeDialog.isInSilentPeriod()
        )

        handler.sendNotification(notificationBean, true, MsgRequestCallback())
    }
}
