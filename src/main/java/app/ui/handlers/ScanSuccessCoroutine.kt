package app.ui.handlers

import android.bluetooth.BluetoothDevice
import app.view.ext.postDelayedCancelable
import navigation.navigateToConnection
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController

/**
 * 协程处理器类，负责在接收到扫码结果后执行具体的业务跳转逻辑。
 */
class ScanSuccessCoroutine(
    private val activity: QRScanActivity,
    private val address: String,
) {

    fun scanSuccess(){
        activity.binding?.finderView?.postDelayedCancelable(1200) {
            val device = BluetoothController
                .instance
                .findDevice(address)
            val isActivation = device != null
                    &&
                device.bondState == BluetoothDevice.BOND_BONDED
            activity.navigateToConnection(
                activityClass = ConnectingStateActivity::class.java,
                intentInit = ConnectingIntentInitializer(isActivation,address)
            )
            activity.finish()
        }
    }
}
