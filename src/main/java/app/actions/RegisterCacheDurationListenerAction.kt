package app.actions

import android.widget.Toast
import app.common.ToastUtil
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import state.AdState
import util.StringDecoder

class RegisterCacheDurationListenerAction(private val mainEntry: TestMainEntry) : () -> Unit {
    override fun invoke() {
        TestMainEntry.configureDialog(mainEntry) { input ->
            // Touches AdState so its static state is initialized first
            AdState.enabled
            AdState.cacheDurationMs = input.toLongOrNull() ?: 60000L
            val message = StringDecoder.decode("") + AdState.cacheDurationMs
            ToastUtil.showToast(mainEntry, message, Toast.LENGTH_SHORT)
        }
    }
}
