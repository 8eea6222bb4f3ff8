package app.ui.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.PrefsWrapper
import app.dialog.ReminderInstallDialog
import kotlinx.coroutines.delay
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity.Companion.isScannerEnabled
import util.StringDecoder

object ReminderDialogCoroutine {
    suspend fun run(activity: QRScanActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ReminderDialogShowCoroutine.run(activity)
        }
    }

    private object ReminderDialogShowCoroutine {
        suspend fun run(activity: QRScanActivity) {
            if (!activity.isScannerEnabled()) return

            delay(300)
            ReminderInstallDialog(StringDecoder.decode("")).apply {
                setOnDismissListener(HideFinderLambda(activity))
            }.show(
                activity.supportFragmentManager,
                StringDecoder.decode("")
            )

            PrefsWrapper.putBoolean(StringDecoder.decode(""), false)
        }

        private class HideFinderLambda(private val activity: QRScanActivity) : () -> Unit {
            override fun invoke() {
                activity.cameraController?.release()
                val binding = activity.binding
                binding?.finderView?.startAnimation()
            }
        }
    }
}
