package adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list of header adapters, one content adapter and footer adapters, shown in that order by [concat]. */
class AdapterManager(
    val contentAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    config: ConcatAdapter.Config
) {
    val headers = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
    val footers = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
    val concat = ConcatAdapter(config, contentAdapter)

    fun addHeader(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        concat.addAdapter(headers.size, adapter)
        headers.add(adapter)
    }
}
