/*
 * A WearableLinearLayoutManager whose children are placed by a CurvingLayoutCallback. It guards
 * the child layout pass so that an error there ends only that pass and does not reach the
 * RecyclerView.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.component.lazyscale

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.WearableLinearLayoutManager
import androidx.wear.widget.CurvingLayoutCallback

class LazyScaleLinearLayoutManager(
    context: Context
) : WearableLinearLayoutManager(
    context,
    CurvingLayoutCallback(context)
) {
    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ) {
        // Layout failures are printed and swallowed instead of crashing the list
        try {
            super.onLayoutChildren(
                recycler,
                state
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
        }

    }
}
