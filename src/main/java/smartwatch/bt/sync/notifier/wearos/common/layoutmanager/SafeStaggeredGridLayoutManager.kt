/*
 * A staggered grid layout manager, built with zero spans in horizontal orientation, that catches
 * and discards any Throwable raised during layout.
 */
package smartwatch.bt.sync.notifier.wearos.common.layoutmanager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 防止RecyclerView crash
 */
class SafeStaggeredGridLayoutManager protected constructor() :
    StaggeredGridLayoutManager(
        0,
        HORIZONTAL
    ) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 在这里捕获可能出现的异常并处理
        try {
            // A failed layout pass leaves no log and is not rethrown.
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {

        }
    }
}
