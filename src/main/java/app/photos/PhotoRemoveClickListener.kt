/*
 * Forwards a delete-button click to the adapter's listener, passing the position captured at bind
 * time.
 */
package app.photos

import android.view.View

class PhotoRemoveClickListener(
    val adapter: PhotoAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener.onRemove(position)
    }
}
