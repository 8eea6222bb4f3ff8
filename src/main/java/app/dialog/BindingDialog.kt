package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import colors.ColorHelper

/**
 * A full-screen dialog over [hostActivity] that shows one view binding over a dimmed overlay. [arguments] are the
 * values its opener hands it; [bindContent] and then [onBind] set up the content once it is made.
 */
abstract class BindingDialog<VB : ViewBinding>(
    val hostActivity: Activity,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Dialog(hostActivity, android.R.style.Theme_Translucent_NoTitleBar) {

    var binding: VB? = null
    var arguments: Bundle? = null
    var overlayLayout: FrameLayout? = null
    val contentView: View? get() = binding?.root
    val activity: Activity get() = hostActivity

    var gravity = Gravity.BOTTOM
    var dimAmount = 0.6f
    var cancelOnTouchOutside = true
    var cancelable = true
        @JvmName("changeCancelable") set(value) {
            field = value
            setCancelable(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val overlay = FrameLayout(context)
        overlayLayout = overlay
        val content = inflate(layoutInflater, overlay, false).also { binding = it }.root
        overlay.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        overlay.setBackgroundColor(ColorHelper.withAlpha(Color.BLACK, (dimAmount * 255).toInt()))
        overlay.setOnClickListener { if (cancelable && cancelOnTouchOutside) cancel() }
        content.isClickable = true
        setContentView(overlay)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setOnCancelListener { onBeforeCancel() }
        bindContent(content)
        onBind(content)
    }

    open fun bindContent(view: View) {}

    open fun onBind(view: View) {}

    /** Called when the user cancels the dialog (back, or a tap outside its content). */
    open fun onBeforeCancel() {}
}
