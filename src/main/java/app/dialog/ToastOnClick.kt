package app.dialog

import android.view.View
import app.view.ext.DebouncedClickListener
import helper.DebugFlags
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class ToastOnClick(private val presenter: PurchaseFlowLauncher) : DebouncedClickListener(800) {
  override fun onDebouncedClick(v: View) {
    val context = presenter.context
    val message = context.getString(R.string.ai_chk_tip)
    val color: Int = context.getColor(R.color.color_1A1A1A)
    DebugFlags.showToast(
        context, message, StringDecoder.decode(""), color
    )
  }
}
