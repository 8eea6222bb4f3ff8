package selection

import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemData
import themepicker.ThemeSelectable

/**
 * Keeps one theme selected across several category rows.
 */
class SelectionGroup {

    private val categories = ArrayList<ThemeSelectable>()
    private var listener: ((ThemeItemData) -> Unit)? = null

    fun addCategory(category: ThemeSelectable) {
        categories.add(category)
        category.setItemSelectListener { item ->
            select(item.style.uniqueStyleKey)
            listener?.invoke(item)
        }
    }

    fun select(uniqueStyleKey: String) {
        categories.forEach {
            it.setSelectedItem(uniqueStyleKey)
            it.scrollToTheme(uniqueStyleKey)
        }
    }

    fun setItemSelectListener(listener: (ThemeItemData) -> Unit) {
        this.listener = listener
    }

    /** Runs the choice each row kept while the purchase page was open. */
    fun refresh() {
        categories.forEach { it.runPendingAction() }
    }
}
