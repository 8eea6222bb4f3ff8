package app.dialog

import android.view.View
import app.view.ext.DebouncedClickListener

class RefreshClickListener(private val presenter: PurchaseFlowLauncher) :
  DebouncedClickListener(800) {
  override fun onDebouncedClick(v: View?) {
    presenter.decideNextScreen()
  }
}
