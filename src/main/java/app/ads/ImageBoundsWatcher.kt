/*
 * Sets adjustViewBounds on each ImageView added directly to the watched ViewGroup, the same as
 * ImageBoundsListener; removals are ignored.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageBoundsWatcher : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
