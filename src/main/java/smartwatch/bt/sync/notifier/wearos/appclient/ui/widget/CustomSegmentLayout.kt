package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of segments (its children) of which one is selected.
 */
class CustomSegmentLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun selectTab(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }
}
