package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.widget.TextView
import app.common.AppLog
import holder.BaseViewHolder
import util.StringDecoder

/** The VIP header's title got its fitted size: the row is laid out again; logs how long the fit took. */
class TitleFitCallback(
    private val startTime: Long,
    private val tvTitle: TextView,
    private val holder: BaseViewHolder
) : (Float) -> Unit {
    override fun invoke(textSize: Float) {
        holder.itemView.requestLayout()
        AppLog.logDefault(StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + tvTitle.id)
    }
}
