/*
 * A WearableRecyclerView that, when constructed, installs its own LazyScaleLinearLayoutManager.
 * The getter returns that same instance typed as the subclass, so callers can use it without
 * casting layoutManager.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.component.lazyscale

import android.content.Context
import android.util.AttributeSet
import androidx.wear.widget.WearableRecyclerView as CenteringRecyclerView

class LazyScaleColumn(
    context: Context,
    attrs: AttributeSet?
) : CenteringRecyclerView(context, attrs) {

    private val lazyLayoutManager: LazyScaleLinearLayoutManager

    init {
        lazyLayoutManager = LazyScaleLinearLayoutManager(context)
        layoutManager = lazyLayoutManager
    }

    fun getLazyLayoutManager(): LazyScaleLinearLayoutManager = lazyLayoutManager
}
