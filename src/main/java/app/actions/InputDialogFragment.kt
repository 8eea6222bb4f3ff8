package app.actions

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TestInputBinding
import helpers.LayoutInflaterHelper
import app.rate.ActionClickListener
import app.ui.base.BaseBottomSheet
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeFrameLayout
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class InputDialogFragment : BaseBottomSheet<TestInputBinding>() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var onSubmit: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TestInputBinding {
        val v = LayoutInflaterHelper.inflate(
            "Gm4SbBN0ZQ==", inflater, R.layout.dlg_test_input, container, false
        )
        val etInput = StringDecoder.findChildViewById(R.id.etInput, v) as AppCompatEditText?
        val llInput = StringDecoder.findChildViewById(R.id.llInput, v) as ShapeFrameLayout?
        val tvOK = StringDecoder.findChildViewById(R.id.tvOK, v) as TextView?
        if (etInput == null || llInput == null || tvOK == null) {
            val missingName = v.resources.getResourceName(
                if (etInput == null) R.id.etInput else if (llInput == null) R.id.llInput else R.id.tvOK
            )
            throw NullPointerException(
                StringDecoder.decode("") + missingName
            )
        }

        val binding = TestInputBinding(
            v as ConstraintLayout,
            etInput,
            tvOK
        )

        StringDecoder.decode("")

        return binding
    }

    override fun onStart() {
        super.onStart()

        binding?.etInput?.requestFocus()

        dialog?.let { dlg ->
            val window = dlg.window
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    override fun onCancelled(dialog: DialogInterface) {
        onCancel?.invoke()
    }

    override fun bindViews() {
        binding?.tvOK?.setOnClickListener(ActionClickListener(this, 2))
    }
}
