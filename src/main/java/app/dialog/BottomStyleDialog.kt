package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DlgBottomStyleBinding
import app.rate.ActionClickListener
import app.rate.AskNoClickListener
import app.ui.base.BaseBottomSheet

/**
 * A bottom sheet with an image, a title, a positive and a close button, all taken from its arguments
 * ([KEY_TITLE], [KEY_POSITIVE], [KEY_CLOSE], [KEY_IMAGE], [KEY_CANCELABLE]).
 */
open class BottomStyleDialog : BaseBottomSheet<DlgBottomStyleBinding>() {

    /** Runs when the close button is clicked. */
    var onClose: (() -> Unit)? = null

    /** Runs when the positive button is clicked; set by [onConfirm]. */
    var confirmAction: (() -> Unit?)? = null

    fun onConfirm(action: () -> Unit?) {
        confirmAction = action
    }

    val cancelable: Boolean
        get() = arguments?.getBoolean(KEY_CANCELABLE, true) ?: true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DlgBottomStyleBinding =
        DlgBottomStyleBinding.inflate(inflater, container, false)

    override fun bindViews() {
        val args = arguments ?: return
        val binding = binding ?: return
        binding.tvTitle.text = args.getCharSequence(KEY_TITLE)
        binding.tvPositive.text = args.getCharSequence(KEY_POSITIVE)
        binding.tvClose.text = args.getCharSequence(KEY_CLOSE)
        val image = args.getInt(KEY_IMAGE, 0)
        if (image != 0) binding.ivImage.setImageResource(image)
        binding.tvPositive.setOnClickListener(ActionClickListener(this, 4))
        binding.tvClose.setOnClickListener(AskNoClickListener(this, 1))
    }

    override fun shouldCancelOnTouchOutside(): Boolean = cancelable

    override fun shouldCancelOnBack(): Boolean = cancelable

    /** Closes the dialog. */
    fun close() = dismissSafely()

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_POSITIVE = "positive"
        const val KEY_CLOSE = "close"
        const val KEY_IMAGE = "image"
        const val KEY_CANCELABLE = "cancelable"
    }
}
