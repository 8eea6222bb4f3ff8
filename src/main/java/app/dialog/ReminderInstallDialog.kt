package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DebugTrace
import app.databinding.DlgReminderInstallBinding
import app.ui.base.BaseBottomSheet
import app.view.ext.DebouncedClickListener

/** Reminds the user to install the app on the watch; [content] names where the reminder comes from. */
class ReminderInstallDialog(content: String = "") : BaseBottomSheet<DlgReminderInstallBinding>() {

    init {
        arguments = Bundle().apply { putString(KEY_CONTENT, content) }
    }

    /** Read from the arguments, which the system hands back when it recreates the sheet. */
    val content by lazy { requireArguments().getString(KEY_CONTENT) }

    private var onDismiss: (() -> Unit)? = null

    /** [listener] runs once the reminder has closed. */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DlgReminderInstallBinding =
        DlgReminderInstallBinding.inflate(inflater, container, false)

    override fun bindViews() {
        DebugTrace.logEvent("install reminder: $content")
        binding?.tvAction?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                dismissSafely()
            }
        })
    }

    private companion object {
        const val KEY_CONTENT = "content"
    }
}
