/*
 * Renders a chip-style subscription option whose visible lines depend on a private checked flag.
 * Init inflates view_sku_chip_style, requires six children, builds the binding from five of them
 * and renders once. Callers set priceText and discountText, then call setChecked or updateViews.
 * The texts are read only inside updateViews, so assigning them alone does not refresh the screen.
 * When checked, tvNoPay and tvEnable show while the cancel and monthly lines are gone, and the
 * reverse holds when unchecked.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku

import util.StringDecoder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewSkuChipStyleBinding
import app.view.ext.setGone
import app.view.ext.setVisible
import wearos.smart.watch.bt.sync.notifier.R

class SKUChipStyleLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding : ViewSkuChipStyleBinding

    /**
     * Private, so every change goes through setChecked, which re-renders.
     */
    private var checked : Boolean = false

    /**
     * These are plain properties with no setter logic. An assignment has no visible effect until
     * updateViews runs.
     */
    var priceText = ""
    var discountText = ""

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_sku_chip_style, this, false
        )
        addView(view)

        val tvCancelAnyTime = StringDecoder.findChildViewById(R.id.tvCancelAnyTime, view) as TextView?
        if (tvCancelAnyTime == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvCancelAnyTime)
            )
        }
        val tvEnable = StringDecoder.findChildViewById(R.id.tvEnable, view) as TextView?
        if (tvEnable == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvEnable)
            )
        }
        val tvNoPay = StringDecoder.findChildViewById(R.id.tvNoPay, view) as TextView?
        if (tvNoPay == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvNoPay)
            )
        }
        val tvPriceMonthDes = StringDecoder.findChildViewById(R.id.tvPriceMonthDes, view) as TextView?
        if (tvPriceMonthDes == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvPriceMonthDes)
            )
        }
        val tvPriceYearDes = StringDecoder.findChildViewById(R.id.tvPriceYearDes, view) as TextView?
        if (tvPriceYearDes == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvPriceYearDes)
            )
        }
        // tvTitle must exist, but it is not part of the binding.
        val tvTitle = StringDecoder.findChildViewById(R.id.tvTitle, view) as TextView?
        if (tvTitle == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvTitle)
            )
        }

        binding = ViewSkuChipStyleBinding(
            view as ConstraintLayout,
            tvCancelAnyTime,
            tvEnable,
            tvNoPay,
            tvPriceMonthDes,
            tvPriceYearDes
        )

        // The first render runs with checked false and empty texts, so both formatted lines start
        // with an empty argument.
        updateViews()
    }

    fun updateViews() {
        if (checked) {
            binding.tvNoPay.setVisible()
            binding.tvEnable.setVisible()
            binding.tvCancelAnyTime.setGone()
            binding.tvPriceMonthDes.setGone()

        } else {
            binding.tvNoPay.setGone()
            binding.tvEnable.setGone()
            binding.tvCancelAnyTime.setVisible()
            binding.tvPriceMonthDes.setVisible()
            // The monthly line is rewritten only when unchecked. While checked, it is gone and
            // keeps its earlier text.
            binding.tvPriceMonthDes.text =
                StringDecoder.formatString(2132017486, discountText)
        }

        // The yearly line is formatted from priceText in both states, outside the if.
        binding.tvPriceYearDes.text = StringDecoder.formatString(2132017482, priceText)
    }

    /**
     * Always re-renders, even when the value does not change.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateViews()
    }
}
