package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import wearos.smart.watch.bt.sync.notifier.R

/** Guide overlay of the home screen: it dims the screen and shows the hint of its step; a tap on it goes on. */
class CurtainGuideLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The step shown: 1 connecting the watch, 2 the permissions it needs; 0 after [reset]. */
    var step = 0
        private set

    private val hintView = TextView(context).also {
        it.setTextColor(Color.WHITE)
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    init {
        setBackgroundColor(Color.parseColor("#CC000000"))
        isClickable = true
    }

    /** Shows the guide at [step]. */
    fun setStepNow(step: Int) {
        this.step = step
        hintView.setText(if (step == 2) R.string.bt_permission_required_tip else R.string.help_bt_step_0)
        visibility = View.VISIBLE
    }

    /** Back to no step, hidden. */
    fun reset() {
        step = 0
        visibility = View.GONE
    }

    /** Told when [dismiss] hides the guide (a tap on it, back). */
    var onDismiss: (() -> Unit)? = null

    /** Hides the guide. */
    fun dismiss() {
        visibility = View.GONE
        onDismiss?.invoke()
    }
}
