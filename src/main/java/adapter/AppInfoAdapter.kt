package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter that hands each row its item; shows an optional empty layout when the list is empty
 * and reports row clicks to [listener].
 */
abstract class AppInfoAdapter<T, VH : RecyclerView.ViewHolder>(
    data: List<T> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(layoutRes: Int) : this(emptyList())

    interface OnItemClickListener {
        fun onItemClick(adapter: AppInfoAdapter<*, *>, desc: View, position: Int)
    }

    /** The rows; a mutable list passed in is used as it is, so the caller sees every change. */
    var items: MutableList<T> = data as? MutableList<T> ?: data.toMutableList()
        private set
    var listener: OnItemClickListener? = null
    private var emptyLayout: View? = null
    private var emptyEnabled = false

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, position: Int, item: T?)

    open fun getItemCount(data: List<T>): Int = data.size

    fun submitList(list: List<T>?) {
        items = list as? MutableList<T> ?: list.orEmpty().toMutableList()
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun insertAt(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun setEmptyLayout(context: Context, layoutRes: Int) {
        emptyLayout = LayoutInflater.from(context).inflate(layoutRes, FrameLayoutHolder(context), false)
    }

    fun showEmptyState() {
        emptyEnabled = true
        notifyDataSetChanged()
    }

    private fun showsEmpty(): Boolean = emptyEnabled && emptyLayout != null && items.isEmpty()

    final override fun getItemCount(): Int = if (showsEmpty()) 1 else getItemCount(items)

    final override fun getItemViewType(position: Int): Int = if (showsEmpty()) EMPTY_TYPE else 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMPTY_TYPE) {
            val view = emptyLayout!!
            (view.parent as? ViewGroup)?.removeView(view)
            return object : RecyclerView.ViewHolder(view) {}
        }
        val holder = onCreateViewHolder(parent.context, parent)
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.onItemClick(this, v, position)
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == EMPTY_TYPE) return
        onBindViewHolder(holder as VH, position, items.getOrNull(position))
    }

    private class FrameLayoutHolder(context: Context) : android.widget.FrameLayout(context)

    companion object {
        private const val EMPTY_TYPE = -0x100
    }
}
