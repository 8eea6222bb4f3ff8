package app.ui.handlers

import androidx.activity.OnBackPressedCallback
import app.bluetooth.sync.SyncState
import app.common.AppLog
import app.dialog.UpdateRequiredDialog
import util.StringDecoder
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.VibrationSettingActivity

class VibrationBackHandler(private val activity: VibrationSettingActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (!activity.dirty) {
            activity.finish()
            return
        }
        val syncState = App.appModule?.stateLiveData?.value
        if (syncState != SyncState.Ready) {
            activity.finish()
            return
        }
        val version = App.appModule?.clientVersion ?: 0
        if (version >= 21110) {
            activity.finish()
            return
        }
        val dialog = UpdateRequiredDialog()
        dialog.configure(0, StringDecoder.decode(""))
        dialog.onConfirm(VibrationExitAction(activity))
        dialog.show(activity.supportFragmentManager, StringDecoder.decode(""))
    }

    class VibrationExitAction(private val activity: VibrationSettingActivity) : Function0<Unit?> {
        override fun invoke() {
            activity.finish()
            AppLog.enabled
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }
}
