package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Full-screen overlay with a progress spinner, shown while a purchase is going on.
 */
class IapBuyLoading(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        isClickable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows the overlay; [activity] is the screen it belongs to. */
    fun showLoading(activity: Activity) {
        visibility = View.VISIBLE
    }
}
