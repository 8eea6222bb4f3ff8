package dialog

import android.app.Activity
import android.app.Dialog
import databinding.DialogConfirmBinding

/** A dialog that asks to confirm [message]: the confirm button runs [onConfirm], the cancel button [onDismiss]. */
class ConfirmDialogBuilder(private val activity: Activity) {

    var message: String? = null

    /** The dialog's views, once [show] has made them. */
    var binding: DialogConfirmBinding? = null

    var onConfirm: (Dialog) -> Unit = {}

    var onDismiss: (Dialog) -> Unit = {}

    fun show(): Dialog {
        val dialog = Dialog(activity)
        val views = DialogConfirmBinding.inflate(activity.layoutInflater)
        binding = views
        views.tvMessage.text = message
        views.btnConfirm.setOnClickListener { onConfirm(dialog) }
        views.btnCancel.setOnClickListener { onDismiss(dialog) }
        dialog.setContentView(views.root)
        dialog.show()
        return dialog
    }
}
