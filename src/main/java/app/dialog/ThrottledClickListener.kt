package app.dialog

import android.view.View
import app.view.ext.DebouncedClickListener

class ThrottledClickListener(private val owner: PurchaseFlowLauncher) : DebouncedClickListener(800L) {

    override fun onDebouncedClick(v: View) {
        owner.handleClick()
    }
}
