/*
 * Bottom sheet that shows introductory text built from two string resources. The top spacer is
 * sized to 12% of the screen height. Tapping the spacer, the close icon or the action text
 * dismisses the sheet. AdState.isDialogShowing is set on show and cleared on dismiss, so other
 * code can see whether this sheet is up.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.DlgTextIntroductionBinding
import app.ui.base.BaseBottomSheet
import app.view.ext.DebouncedClickListener
import app.view.ext.ViewExtensions
import state.AdState
import util.StringDecoder

class TextIntroductionDialog : BaseBottomSheet<DlgTextIntroductionBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DlgTextIntroductionBinding =
        DlgTextIntroductionBinding.inflate(inflater, container, false)

    override fun bindViews() {
        // The height is truncated to whole pixels; for example, a 2000 px screen gives 2000 × 0.12
        // = 240 px.
        binding?.topSpace?.let { ViewExtensions.setHeight((resources.displayMetrics.heightPixels * 0.12).toInt(), it) }
        // Tapping the transparent space above the content closes the sheet, like tapping outside
        // it.
        binding?.topSpace?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
            }
        })
        binding?.ivClose?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
            }
        })
        binding?.tvAction?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
            }
        })
        // The second resource's text is formatted into the first, which serves as the format
        // string.
        binding?.tvContent?.text = StringDecoder.formatString(2132017399, util.StringDecoder.getString(2132017842))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is cleared after the base dismiss handling, so it stays true until the sheet is
        // really gone.
        AdState.isDialogShowing = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The flag is set only after super.show returns; the show call itself commits the fragment
        // asynchronously.
        AdState.isDialogShowing = true
    }
}
