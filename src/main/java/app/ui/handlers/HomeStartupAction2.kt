package app.ui.handlers

import app.bluetooth.sync.PermissionUtils
import app.common.Logger
import analytics.AnalyticsLogger
import util.StringDecoder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController

class HomeStartupAction2(private val activity: HomeActivity) : Function0<Unit?> {
    override fun invoke() {
        AnalyticsLogger.logEvent("FHUdZBdfC3QxYwtpBWs=", Logger, StringDecoder.decode(""))
        val launcher = if (activity.pageState == 0) {
            HomeFirstRunAction(activity)
        } else {
            HomeRegularAction(activity)
        }
        val controller = BluetoothController.instance
        if (controller.isBluetoothEnabled) {
            launcher.invoke()
        } else {
            val permissions = PermissionUtils.getRequiredPermissions()
            activity.permissionRequester.requestPermissions(
                permissions,
                HomeServiceStarter(activity, launcher),
                PermissionResultHandler(activity, permissions, launcher)
            )
        }
    }
}
