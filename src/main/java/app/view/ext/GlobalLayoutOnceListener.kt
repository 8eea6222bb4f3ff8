package app.view.ext

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class GlobalLayoutOnceListener(
    private val view: ConstraintLayout,
    private val callback: (View) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        callback(view)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
