package app.ui.base

import adapter.AppInfoAdapter
import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.LanguagePickerDialog

/** Row clicks of the language list of [LanguagePickerDialog]: the tapped row becomes the chosen language. */
class ItemClickHandler(
    kind: Int,
    private val items: List<LanguagePickerDialog.LanguageItem>,
    binding: ViewBinding
) : AppInfoAdapter.OnItemClickListener {
    override fun onItemClick(adapter: AppInfoAdapter<*, *>, desc: View, position: Int) {
        items.forEachIndexed { index, item -> item.isSelected = index == position }
        adapter.notifyDataSetChanged()
    }
}
