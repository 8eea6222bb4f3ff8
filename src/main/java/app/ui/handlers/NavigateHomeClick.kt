package app.ui.handlers

import android.view.View
import app.common.Logger
import app.view.ext.DebouncedClickListener
import ads.banner.HelpDialogLauncher
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class NavigateHomeClick(private val activity: HomeActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) {
        Logger.dispatch(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        HelpDialogLauncher.openHelp(activity, StringDecoder.decode(""))
    }
}
