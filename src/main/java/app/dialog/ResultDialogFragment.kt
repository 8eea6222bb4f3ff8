package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBottomSheet
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Bottom sheet reporting the result [resultCode] of an operation: 0 success, else failure. OK closes it; the
 * listener given to [setOnDismissListener] runs once it is gone.
 */
class ResultDialogFragment(resultCode: Int = 0) : BaseBottomSheet<ViewBinding>() {

    init {
        arguments = Bundle().apply { putInt(KEY_RESULT, resultCode) }
    }

    /** Read from the arguments, which the system hands back when it recreates the sheet. */
    val resultCode by lazy { requireArguments().getInt(KEY_RESULT) }

    private var dismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.dlg_result, container, false)
        return ViewBinding { root }
    }

    override fun bindViews() {
        val root = binding?.root ?: return
        root.findViewById<TextView>(R.id.tvResult)
            .setText(if (resultCode == 0) R.string.result_success else R.string.result_failure)
        root.findViewById<TextView>(R.id.btnOk).setOnClickListener { dismissSafely() }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    private companion object {
        const val KEY_RESULT = "resultCode"
    }
}
