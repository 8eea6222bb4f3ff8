package clicks

import adapter.AppInfoAdapter
import android.view.View
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity

/**
 * Opens the connecting screen for the clicked row of the device list.
 */
class ItemClickHandler<T>(
    private val target: Any,
    kind: Int
) : AppInfoAdapter.OnItemClickListener {
    override fun onItemClick(adapter: AppInfoAdapter<*, *>, desc: View, position: Int) {
        val activity = target as DevicesSearchResultActivity
        val item = adapter.items.getOrNull(position) as DevicesSearchResultActivity.DeviceItem?
        activity.openConnectingScreen(item?.deviceAddress, true)
    }
}
