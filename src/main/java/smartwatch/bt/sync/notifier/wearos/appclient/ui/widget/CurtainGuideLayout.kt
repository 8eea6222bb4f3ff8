package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Guide overlay of the home screen. */
class CurtainGuideLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Hides the guide. */
    fun dismiss() {
        visibility = View.GONE
    }
}
