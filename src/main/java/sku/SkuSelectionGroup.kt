package sku

class SkuSelectionGroup {
    val items = mutableListOf<SelectableSkuItem>()
    var onSelectedListener: ((Int, SelectableSkuItem) -> Unit)? = null

    fun addItem(item: SkuItemLayout?) {
        if (item == null) return
        item.setOnSKUSelectedListener(SkuSelectionHandler(this))
        items.add(item)
    }

    fun select(item: SelectableSkuItem?) {
        items.forEach { it.setSelected(it == item) }
        if (item != null) {
            onSelectedListener?.invoke(items.indexOf(item), item)
        }
    }

}
