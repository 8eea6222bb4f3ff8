package app.common

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterScroller
{
	lateinit var recyclerView: RecyclerView
	var verticalHelper: OrientationHelper?=null
	var horizontalHelper: OrientationHelper?=null

	/** Smoothly scrolls so that the center of [view] lines up with the center of the list. */
	fun scrollToCenter(view: View)
	{
		val layoutManager= recyclerView.layoutManager ?: return
		val distances=intArrayOf(0, 0)
		if (layoutManager.canScrollHorizontally())
		{
			if (horizontalHelper == null) horizontalHelper= OrientationHelper.createHorizontalHelper(layoutManager)
			val helper=horizontalHelper!!
			distances[0]=(helper.getDecoratedStart(view)
					+ helper.getDecoratedMeasurement(view) / 2
					- (helper.startAfterPadding
					+ helper.totalSpace / 2))
		} else
		{
			distances[0]=0
		}
		if (layoutManager.canScrollVertically())
		{
			if (verticalHelper == null) verticalHelper= OrientationHelper.createVerticalHelper(layoutManager)
			val helper=verticalHelper!!
			distances[1]=(helper.getDecoratedStart(view)
					+ helper.getDecoratedMeasurement(view) / 2
					- (helper.startAfterPadding
					+ helper.totalSpace / 2))
		} else
		{
			distances[1]=0
		}
		val dx=distances[0]
		val dy=distances[1]
		if (dx != 0 || dy != 0)
		{
			recyclerView.smoothScrollBy(dx, dy)
		}
	}
}
