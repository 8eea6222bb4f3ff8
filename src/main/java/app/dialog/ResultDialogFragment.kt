package app.dialog

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBottomSheet

/**
 * Bottom sheet reporting the result [resultCode] of an operation; its content is not part of this
 * build.
 */
class ResultDialogFragment(val resultCode: Int) : BaseBottomSheet<ViewBinding>() {

    override fun bindViews() {}
}
