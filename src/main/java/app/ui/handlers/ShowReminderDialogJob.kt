package app.ui.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.PrefsWrapper
import app.dialog.ReminderInstallDialog
import kotlinx.coroutines.delay
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity
import util.StringDecoder

class ShowReminderDialogJob(private val activity: DevicesSearchResultActivity) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (!activity.isAdEnabled()) return@repeatOnLifecycle
            delay(300)
            val dialog = ReminderInstallDialog(content = StringDecoder.decode(""))
            dialog.show(activity.supportFragmentManager, StringDecoder.decode(""))
            PrefsWrapper.putBoolean(StringDecoder.decode(""), false)
        }
    }
}
