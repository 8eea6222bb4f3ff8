package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import wearos.smart.watch.bt.sync.notifier.R

/** The camera was refused: Allow asks again ([onGranted]), Exit leaves ([onExit]); cancelling it is [onDenied]. */
class CameraPermissionDialog : DialogFragment() {

    var onGranted: () -> Unit = {}
    var onDenied: () -> Unit = {}
    var onExit: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.camera_permission_message)
            .setPositiveButton(R.string.camera_permission_allow) { _, _ -> onGranted() }
            .setNegativeButton(R.string.camera_permission_exit) { _, _ -> onExit() }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDenied()
    }
}
