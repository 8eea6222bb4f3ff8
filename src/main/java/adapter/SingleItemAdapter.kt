package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Adapter of exactly one row, bound to [item]. */
abstract class SingleItemAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var item: T? = null

    abstract fun createHolder(context: Context, parent: ViewGroup): VH

    abstract fun bindItem(holder: VH, item: T?)

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createHolder(parent.context, parent)

    override fun onBindViewHolder(holder: VH, position: Int) = bindItem(holder, item)
}
