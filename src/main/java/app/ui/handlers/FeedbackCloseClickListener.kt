package app.ui.handlers

import android.view.View
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.FeedbackActivity

class FeedbackCloseClickListener(private val activity: FeedbackActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        activity.finish()
    }
}
