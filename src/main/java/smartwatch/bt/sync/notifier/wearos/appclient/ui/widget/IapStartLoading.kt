package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Banner with one line of text that fades in when a purchase flow starts.
 */
class IapStartLoading(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val textView = TextView(context)

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    /** Shows the banner, fading it in. */
    fun animateIn() {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(300).start()
    }
}
