package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Screen title bar: a centred title, or a custom centre view in its place.
 */
class ActionBarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val titleView = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setCenterView(view: View) {
        titleView.visibility = View.GONE
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setEndSpace(space: Int) {
        setPaddingRelative(paddingStart, paddingTop, space, paddingBottom)
    }
}
