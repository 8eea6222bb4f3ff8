package app.ui.handlers

import app.bluetooth.sync.PermissionUtils
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController

internal class DevicesSearchStarter(private val activity: DevicesSearchResultActivity) : Function0<Unit> {
    override fun invoke() {
        activity.resetLoadingViews()
        runCatching {
            if (PermissionUtils.hasAllPermissions(activity)) {
                BluetoothController.instance.cancelDiscovery()
            }
        }
    }
}
