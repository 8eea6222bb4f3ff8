package app.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rate.RateDialogBase
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Bottom sheet thanking the user once the feedback was sent; OK closes it.
 */
class FeedbackThanksDialog(activity: Activity) : RateDialogBase(activity) {

    override fun show() {
        setContentView(R.layout.dlg_rate_ask_thanks)
        findViewById<ImageView>(R.id.ivRateMain)?.setImageResource(R.mipmap.rate_pic_thanks)
        findViewById<TextView>(R.id.tvRateTitle)?.setText(R.string.feedback_thanks_title)
        findViewById<TextView>(R.id.tvRateTips)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvNotOk)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvOk)?.let {
            it.setText(R.string.rate_thanks_ok)
            it.setOnClickListener { dismiss() }
        }
        super.show()
    }
}
