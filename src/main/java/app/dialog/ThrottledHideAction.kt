package app.dialog

import android.view.View
import app.view.ext.DebouncedClickListener

class ThrottledHideAction(private val owner: IapOffDialog) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(v: View) {
        owner.setLoading(false)
    }
}
