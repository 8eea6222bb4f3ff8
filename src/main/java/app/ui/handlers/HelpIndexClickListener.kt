package app.ui.handlers

import android.view.View
import app.common.Logger
import app.dialog.ItemKind
import app.view.ext.DebouncedClickListener
import ads.banner.HelpDialogLauncher
import logging.EventLogHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HelpIndexActivity

/**
 * 处理帮助页点击
 */
class HelpIndexClickListener(private val activity: HelpIndexActivity):DebouncedClickListener(800){
    override fun onDebouncedClick(v: View) {
        EventLogHelper.logEncoded("FHUdZBdfAWUCcDhjCmkMaw==", Logger, util.StringDecoder.decode(""))
        HelpDialogLauncher.showHelpFragment(activity, ItemKind.Empty, activity.source)
    }
}
