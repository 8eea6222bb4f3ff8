package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Layout manager for a [ViewPager2]'s inner RecyclerView that takes its place and smooth-scrolls
 * from one page to the next in [duration] ms.
 */
class ScrollDurationManger(
    viewPager: ViewPager2,
    private val duration: Int,
    original: LinearLayoutManager
) : LinearLayoutManager(viewPager.context, original.orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForDeceleration(dx: Int): Int = duration
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
