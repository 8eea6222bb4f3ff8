package sku

import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem

interface SelectableSkuItem {
    fun getSKUItem(): SubOfferItem
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
    fun setOnSKUSelectedListener(listener: (SelectableSkuItem) -> Unit)
}
