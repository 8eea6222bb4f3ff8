package app.ui.handlers

import android.view.View
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity

class SettingsItemClick(
    private val item: SettingsActivity.SettingItem
) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(view: View) = item.onClick(view)
}
