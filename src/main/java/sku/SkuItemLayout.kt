package sku

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.common.AppState
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import wearos.smart.watch.bt.sync.notifier.R

abstract class SkuItemLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set), SelectableSkuItem {
    @JvmField
    var selected = false

    abstract override fun getSKUItem(): SubOfferItem

    val selectedTextColor: Int = ContextCompat.getColor(AppState.getContext(), R.color.color_18D47C)
    val unSelectedTextColor: Int = Color.WHITE
    final override fun isSelected(): Boolean = selected

    override fun setOnSKUSelectedListener(listener: (SelectableSkuItem) -> Unit) {
        setOnClickListener(SkuClickListener(this, listener))
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
        onSelectionChanged(selected)
    }

    abstract fun onSelectionChanged(selected: Boolean)

}
