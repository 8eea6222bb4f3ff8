/*
 * Shows one subscription offer in a compact row. Init inflates view_sku_small, requires tvM,
 * tvPrice and tvUnit, and wraps them with the root in an ItemRowBinding. bindOffer stores the
 * offer, picks firstText and the binding.view label by matching basePlanId against two decoded
 * codes, and puts the first pricing phase's formatted price into secondText. updateUnit sets the
 * same two labels from a numeric type and takes secondText from IapHelper. updateSelected
 * recolours the texts with the base class colours.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku

import util.StringDecoder
import ads.banner.IapHelper
import app.ads.view.TaskRunnable
import app.databinding.ItemRowBinding
import text.TextMatcher
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import widget.BaseSKULayout
import smartwatch.bt.sync.notifier.wearos.iap.bean.SubOfferItem
import wearos.smart.watch.bt.sync.notifier.R

class SKUSmallStyleLayout(
    context: Context,
    attrs: AttributeSet?
) : BaseSKULayout(context, attrs) {

    private val binding: ItemRowBinding

    /**
     * Set only by bindOffer when it receives a non-null offer. Until then, getSKUItem returns
     * null.
     */
    private var offerItem: SubOfferItem? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_sku_small, this, false
        )
        addView(view)

        val tvM = StringDecoder.findChildViewById(R.id.tvM, view) as TextView?
        if (tvM == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvM)
            )
        }
        val tvPrice = StringDecoder.findChildViewById(R.id.tvPrice, view) as TextView?
        if (tvPrice == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvPrice)
            )
        }
        val tvUnit = StringDecoder.findChildViewById(R.id.tvUnit, view) as TextView?
        if (tvUnit == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvUnit)
            )
        }


        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        binding = ItemRowBinding(
            view as ConstraintLayout,
            tvM, tvPrice, tvUnit
        )
    }

    /**
     * Toggles the row's selected state together with the colours of firstText and secondText.
     * binding.view keeps its colour.
     */
    override fun updateSelected(selected: Boolean) {
        if (selected) {
            binding.layout.isSelected = true
            binding.firstText.setTextColor(selectedTextColor)
            binding.secondText.setTextColor(selectedTextColor)
        } else {
            binding.layout.isSelected = false
            binding.firstText.setTextColor(unSelectedTextColor)
            binding.firstText.setTextColor(unSelectedTextColor)
            binding.secondText.setTextColor(unSelectedTextColor)
        }
    }

    /**
     * Only types 0 and 2 are handled, and any other value leaves every text as it was. Both
     * branches cast binding.view to TextView.
     */
    fun updateUnit(type: Int) {
        when (type) {
            0 -> {
                binding.firstText.text = StringDecoder.decode("MQ==")
                (binding.view as TextView).text =
                    o_2.b(2132017483)
                binding.secondText.text = IapHelper.instance.prefKeyFirst
            }


            2 -> {
                binding.firstText.text = StringDecoder.decode("QjI=")
                (binding.view as TextView).text =
                    o_2.b(2132017484)
                binding.secondText.text = IapHelper.instance.prefKeySecond
            }
        }
    }


    fun bindOffer(offerItem: SubOfferItem?) {
        // A null offer is ignored entirely, so the previously stored offer and texts remain.
        if (offerItem == null) {
            return
        }
        this.offerItem = offerItem

        val basePlanId = offerItem.basePlanId

        // If basePlanId matches neither code, firstText and the binding.view label keep their
        // earlier text.
        if (TextMatcher.matches(basePlanId, StringDecoder.decode("AzFt"))) {
            binding.firstText.text = StringDecoder.decode("MQ==")
            (binding.view as TextView).text =
                o_2.b(2132017483)
        } else if (TextMatcher.matches(basePlanId, StringDecoder.decode("AzF5"))) {
            binding.firstText.text = StringDecoder.decode("QjI=")
            (binding.view as TextView).text =
                o_2.b(2132017484)
        }

        // Only the first pricing phase is read. An empty list gives null here, which leads to an
        // empty price.
        val priceItem = offerItem.pricingPhaseList.getOrNull(0)

        // Falls back to an empty string when there is no first phase or it has no formatted price.
        val price = if (priceItem?.formattedPrice != null) {
            priceItem.formattedPrice
        } else {
            ""
        }
        binding.secondText.text = price

        // Deferred price text update with centre alignment
        val alignment = Layout.Alignment.ALIGN_CENTER
        // Posted so that TaskRunnable runs later on the UI thread rather than inside bindOffer. It
        // receives 1, centre alignment, secondText and the same price string set just above.
        binding.secondText.post(
            TaskRunnable(1, alignment, binding.secondText, price)
        )
    }

    override fun getSKUItem(): SubOfferItem? {
        return offerItem
    }
}
