/*
 * Lays out RecyclerView items in a fixed four-column vertical grid and catches any Throwable
 * raised during layout, so the error goes no further than this call.
 */
package smartwatch.bt.sync.notifier.wearos.common.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 防止RecyclerView crash
 */
class SafeGridLayoutManager(context: Context) : GridLayoutManager(
    context,
    4,
    GridLayoutManager.VERTICAL,
    false
) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 在这里捕获可能出现的异常并处理
        try {
            // A failure here is discarded with no log and no rethrow.
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {

        }
    }
}
