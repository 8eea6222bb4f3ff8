/*
 * A linear layout manager that keeps the parent's guarded layout pass but reports no horizontal or
 * vertical scrolling, so the list stays fixed.
 */
package smartwatch.bt.sync.notifier.wearos.common.layoutmanager

import android.content.Context

class ForbiddenSafeLinearLayoutManager(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) :
    SafeLinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
