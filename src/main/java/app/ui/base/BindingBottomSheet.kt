package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** [BaseBottomSheet] whose binding comes from the given inflate function. */
abstract class BindingBottomSheet<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseBottomSheet<VB>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        inflate(inflater, container ?: FrameLayout(inflater.context), false)
}
