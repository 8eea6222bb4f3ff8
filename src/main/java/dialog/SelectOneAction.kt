package dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * Dialog the debug screen shows once when asked to; runs the given action when it closes.
 */
class SelectOneAction : DialogFragment() {

    private var dismissAction: (() -> Unit)? = null

    fun setOnDismiss(action: () -> Unit) {
        dismissAction = action
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }
}
