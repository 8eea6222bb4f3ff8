package app.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog whose content is the root of the binding made by [createBinding] (or [inflateBinding]);
 * [bindViews] runs once the view is created.
 */
abstract class BaseBottomSheet<VB : ViewBinding> : BottomSheetDialogFragment() {

    var binding: VB? = null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? =
        inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    abstract fun bindViews()

    open fun onCancelled(dialog: DialogInterface) {}

    open fun shouldCancelOnTouchOutside(): Boolean = true

    open fun shouldCancelOnBack(): Boolean = true

    /** Part of the screen height the sheet takes; 0 keeps the content's own height. */
    open fun getHeightRatio(): Float = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        binding = createBinding(inflater, container) as VB?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !shouldCancelOnBack()
        }
        val ratio = getHeightRatio()
        if (ratio > 0f && dialog is BottomSheetDialog) {
            val height = (resources.displayMetrics.heightPixels * ratio).toInt()
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
            }
            dialog.behavior.peekHeight = height
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Dismisses the sheet if it is still attached, also after the state was saved. */
    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }

    fun dismissInternal() = dismissSafely()

    /** Shows the sheet over the current activity under [tag]. */
    fun showAs(tag: String) {
        val activity = app.common.AppState.currentFragmentActivity ?: return
        show(activity.supportFragmentManager, tag)
    }

    /** Whether the sheet is attached and its views are bound. */
    fun isViewReady(): Boolean = isAdded && binding != null
}
