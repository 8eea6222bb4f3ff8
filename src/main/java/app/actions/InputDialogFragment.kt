package app.actions

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks2.CallbackAdapter2
import app.databinding.TestInputBinding
import app.layout.LayoutInflaterHelper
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

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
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
        dialog?.let { dlg ->
            val window = dlg.window
            if (window != null) {
                val decorView = window.decorView

                val wic: m1.x0.e_2 = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                        m1.x0.d_2(window)
                    Build.VERSION.SDK_INT >= 26 ->
                        m1.x0.c_2(window, decorView)
                    else ->
                        m1.x0.b_2(window, decorView)
                }

                StringDecoder.decode("")
                wic.f()
            }
        }

        binding?.etInput?.requestFocus()

        dialog?.let { dlg ->
            val window = dlg.window
            if (window != null) {
                val decorView = window.decorView

                val wic: m1.x0.e_2 = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                        m1.x0.d_2(window)
                    Build.VERSION.SDK_INT >= 26 ->
                        m1.x0.c_2(window, decorView)
                    else ->
                        m1.x0.b_2(window, decorView)
                }

                StringDecoder.decode("")
                wic.e()

                wic.a(2)

                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

                val attach = CallbackAdapter2(9)
                m1.f0_2.i_2.u(decorView, attach)
            }
        }
    }

    override fun bindViews() {
        binding?.tvOK?.setOnClickListener(ActionClickListener(this, 2))
    }
}
