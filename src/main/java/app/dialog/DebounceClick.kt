package app.dialog

import android.view.View
import app.view.ext.DebouncedClickListener

/** Opens the terms of use of the dialog's offer. */
class DebounceClick(private val dialog: AbstractIapDialog<*>) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) = dialog.openTerms()
}
