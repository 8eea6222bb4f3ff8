package app.actions

import android.widget.Toast
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.NotifyService
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder

class RegisterIntervalListenerAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        TestMainEntry.configureDialog(mainEntry) { input ->
            // Touches NotifyService so its static state is initialized first
            NotifyService.filterPackages
            NotifyService.sameMessageWindowMs = input.toLongOrNull() ?: 65000L
            val message = StringDecoder.decode("") + NotifyService.sameMessageWindowMs
            ToastUtil.showToast(mainEntry, message, Toast.LENGTH_SHORT)
        }
    }
}
