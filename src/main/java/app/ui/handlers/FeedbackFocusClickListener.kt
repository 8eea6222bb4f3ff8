package app.ui.handlers

import android.view.View
import app.view.ext.DebouncedClickListener
import app.databinding.ListScreenBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.FeedbackActivity

class FeedbackFocusClickListener(private val activity: FeedbackActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        (activity.binding as ListScreenBinding?)?.editText?.requestFocus()
        activity.bannerHost.fetchOrCreateAd?.banner?.show()
    }
}
