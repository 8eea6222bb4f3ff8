/*
 * A linear layout manager that catches any Throwable thrown while laying out children and prints
 * its stack trace instead of passing it on. The layout and vertical-scroll overrides are final, so
 * subclasses such as the no-scroll variant cannot replace them.
 */
package smartwatch.bt.sync.notifier.wearos.common.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 防止RecyclerView crash
 */
open class SafeLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Uses a vertical, non-reversed layout.
     */
    constructor(context: Context) : this(context, VERTICAL, false)

    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 在这里捕获可能出现的异常并处理
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    final override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ):Int{
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
