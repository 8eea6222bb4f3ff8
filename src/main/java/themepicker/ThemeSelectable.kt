package themepicker

import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemData

/**
 * A row of theme cards that takes part in one shared selection.
 */
interface ThemeSelectable {
    fun runPendingAction()
    fun scrollToTheme(uniqueStyleKey: String)
    fun setItemSelectListener(listener: (ThemeItemData) -> Unit)
    fun setSelectedItem(style: String)
}
