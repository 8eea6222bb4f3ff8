package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A time as hours and minutes, each in its own fixed view ([hourView], [miniView]), with a colon between. */
class FixedTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val hourView = TextView(context)
    private val colonView = TextView(context).apply { text = ":" }
    val miniView = TextView(context)

    init {
        gravity = Gravity.CENTER
        listOf(hourView, colonView, miniView).forEach {
            it.textSize = 24f
            addView(it)
        }
    }

    fun setTextColor(color: Int) {
        listOf(hourView, colonView, miniView).forEach { it.setTextColor(color) }
    }
}
