package listeners

import adapter.AppInfoAdapter
import android.view.View
import databinding.ActLanguagePickerBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity

/**
 * Marks the tapped language as the chosen one and redraws the list.
 */
class LanguageSelectHandler(
    private val items: List<LanguagePickerActivity.LanguageItem>,
    private val binding: ActLanguagePickerBinding
) : AppInfoAdapter.OnItemClickListener {
    override fun onItemClick(adapter: AppInfoAdapter<*, *>, desc: View, position: Int) {
        if (position !in items.indices) return
        items.forEachIndexed { index, item -> item.selected = index == position }
        adapter.notifyDataSetChanged()
    }
}
