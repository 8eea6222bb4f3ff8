/*
 * One-shot pre-draw callback that starts loading a cell's thumbnail after layout, when the
 * ImageView has a size to decode against.
 */
package app.photos

import android.view.ViewTreeObserver
import util.executor.TaskExecutor

class ThumbnailPreDrawListener(
    val adapter: PhotoAdapter,
    val position: Int,
    val holder: PhotoAdapter.PhotoViewHolder
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Skips a position that has no matching path in the list.
        if (adapter.paths.size > position) {
            val photo = holder.photo
            val filePath = adapter.paths[position]
            val container = holder.container
            val executor = TaskExecutor.getInstance()
            executor.execute(ImageOrRequestTask(container, photo, adapter, filePath))
        }
        // Removed after the first pass so each bind queues at most one load; returning true lets
        // this draw go ahead.
        holder.photo.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
