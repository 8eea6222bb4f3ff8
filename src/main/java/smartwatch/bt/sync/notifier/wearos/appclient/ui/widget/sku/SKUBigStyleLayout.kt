/*
 * Shows one subscription option in the big style. Init inflates view_sku_big, fails construction
 * if any of three children is missing, and wraps the root and tvSKU in a ContentTextBinding. When
 * BaseSKULayout changes selection, updateSelected toggles the root's selected state and switches
 * tvSKU between the base class's selected and unselected text colours. getSKUItem returns the
 * offerItem field, which starts as null in this class.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku

import util.StringDecoder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ContentTextBinding
import widget.BaseSKULayout
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import wearos.smart.watch.bt.sync.notifier.R

class SKUBigStyleLayout(
    context: Context,
    attrs: AttributeSet?
) : BaseSKULayout(context, attrs) {
    private val binding : ContentTextBinding

    /**
     * Nullable, so callers of getSKUItem must handle a null result.
     */
    private var offerItem: SubOfferItem? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_sku_big, this, false
        )
        addView(view)

        // llTitle and tvTitle are checked only so construction fails if they are missing. The
        // binding keeps just the root and tvSKU.
        val llTitle = StringDecoder.findChildViewById(R.id.llTitle, view) as RelativeLayout?
        if (llTitle == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.llTitle)
            )
        }
        val tvSKU = StringDecoder.findChildViewById(R.id.tvSKU, view) as TextView?
        if (tvSKU == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvSKU)
            )
        }
        val tvTitle = StringDecoder.findChildViewById(R.id.tvTitle, view) as TextView?
        if (tvTitle == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvTitle)
            )
        }

        // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
        // ClassCastException here.
        binding = ContentTextBinding(view as ConstraintLayout, tvSKU)
    }

    override fun updateSelected(selected: Boolean) {
        if (selected) {
            // The root's selected state and tvSKU's colour are always set together, so the two
            // never disagree.
            binding.root.isSelected = true
            binding.textView.setTextColor(selectedTextColor)
        } else {
            binding.root.isSelected = false
            binding.textView.setTextColor(unSelectedTextColor)
        }
    }

    override fun getSKUItem(): SubOfferItem? {
        return offerItem
    }
}
