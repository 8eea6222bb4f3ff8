/*
 * Shows a bottom sheet in either the ask layout or the thanks layout, picked by state. show() sets
 * up the sheet behavior, inflates the layout and binds the views. It also wires the buttons to
 * click listeners that read onOkCallback, onNotOkCallback and eventLabel from this dialog.
 * AdState.isDialogShowing is set on show and cleared on cancel or dismiss, and only the ask state
 * logs its show and close events.
 */
package app.rate

import adstate.AdState
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.common.Logger
import wearos.smart.watch.bt.sync.notifier.R

class RateAndFeedbackDialog(activity: Activity, val state: RateState) :
    RateDialogBase(activity) {

    var tvOk: TextView? = null
    var tvNotOk: TextView? = null
    var ivRateMain: ImageView? = null
    var tvRateTitle: TextView? = null
    var tvRateDesc: TextView? = null

    /**
     * In the ask state, ActionClickListener invokes this before dismissing. In the thanks state,
     * RateOkClickListener invokes it after dismissing.
     */
    var onOkCallback: (() -> Unit)? = null
    var onNotOkCallback: (() -> Unit)? = null

    /**
     * Third part of each logged ask event; set it before show() so the show event carries the
     * right label.
     */
    var eventLabel = "done"

    override fun cancel() {
        super.cancel()
        if (state == RateState.AskState) {
            Logger.logJoined("ask", "ask_close", eventLabel)
        }
        AdState.isDialogShowing = false
    }

    override fun dismiss() {
        super.dismiss()
        val displayState = AdState.isDialogShowing
        AdState.isDialogShowing = false
    }

    fun setupBehavior() {
        // Taps outside the sheet do not close it, but back still cancels it through cancel().
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        behavior.skipCollapsed = true
        // Keeps the sheet expanded as soon as the user starts dragging it.
        behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing
            }
        })
    }

    fun bindViews() {
        ivRateMain = findViewById(R.id.ivRateMain)
        tvRateTitle = findViewById(R.id.tvRateTitle)
        tvRateDesc = findViewById(R.id.tvRateTips)
        tvOk = findViewById(R.id.tvOk)
        tvNotOk = findViewById(R.id.tvNotOk)

        // RateState is not sealed, so another implementation would match neither branch and leave
        // the layout's defaults with no click listeners.
        when (state) {
            RateState.AskState -> {
                ivRateMain?.setImageResource(R.mipmap.rate_pic_ask)
                tvRateTitle?.text =
                    context.resources.getString(
                        2132017293,
                        context.resources.getString(2132017842)
                    )
                tvOk?.setText(2132017960)
                tvRateDesc?.visibility = View.GONE
                tvNotOk?.visibility = View.VISIBLE

                tvOk?.setOnClickListener(ActionClickListener(this, 0))
                tvNotOk?.setOnClickListener(AskNoClickListener(this, 0))
            }

            RateState.ThanksState -> {
                ivRateMain?.setImageResource(R.mipmap.rate_pic_thanks)
                tvRateTitle?.setText(2132017438)
                tvOk?.setText(2132017415)
                tvRateDesc?.setText(2132017380)
                tvNotOk?.visibility = View.GONE
                tvOk?.setOnClickListener(RateOkClickListener(this, 0))
            }
        }
    }

    override fun show() {
        // bindViews must follow setContentView. Before that, the lookups return null and the safe
        // calls silently skip every setup step.
        setupBehavior()
        setContentView(R.layout.dlg_rate_ask_thanks)
        bindViews()
        super.show()

        if (state == RateState.AskState) {
            Logger.logJoined("ask", "ask_show", eventLabel)
        }
        AdState.isDialogShowing = true
    }
}
