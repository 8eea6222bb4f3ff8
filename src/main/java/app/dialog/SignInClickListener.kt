package app.dialog

import android.view.View
import app.billing.IapLog
import app.view.ext.DebouncedClickListener
import util.StringDecoder

class SignInClickListener(private val presenter: PurchaseFlowLauncher) :
  DebouncedClickListener(800) {
  override fun onDebouncedClick(v: View) {
    val prefix = StringDecoder.decode("")
    presenter.trackEvent(prefix)
    val handler = PurchaseResultHandler3(presenter)
    IapLog.queryPurchases(true, ListSizeHandler(handler), ErrorCallback(handler))
  }
}
