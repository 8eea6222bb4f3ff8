/*
 * Bottom sheet that warns before Bluetooth is turned off. The later button only dismisses the
 * sheet. The off button first asks BluetoothController to disable Bluetooth for the current
 * context and then dismisses. Both listeners ignore taps that follow a handled tap within 800 ms,
 * and the safe calls on binding skip wiring when the binding is absent.
 */
package app.dialog

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DlgBtCloseWarningBinding
import app.ui.base.BaseBottomSheet
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController

class BtCloseWarningDialog : BaseBottomSheet<DlgBtCloseWarningBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DlgBtCloseWarningBinding =
        DlgBtCloseWarningBinding.inflate(inflater, container, false)

    override fun bindViews() {
        binding?.btnLater?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
            }
        })

        binding?.btnOff?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                BluetoothController.instance
                    .disableBluetooth(context)
                dismissSafely()
            }
        })
    }
}
