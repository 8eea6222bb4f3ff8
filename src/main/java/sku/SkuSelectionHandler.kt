package sku

class SkuSelectionHandler(val group: SkuSelectionGroup) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), Function1<SelectableSkuItem, kotlin.Unit> {
    override fun invoke(item: SelectableSkuItem) {
        group.select(item)
    }

}
