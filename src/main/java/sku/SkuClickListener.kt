package sku

import android.view.View

class SkuClickListener(val item: SkuItemLayout, val listener: (SelectableSkuItem) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (item.selected) return
        listener(item)
    }
}
