/*
 * Wraps one target in two ways: as a channel reply that ignores the reply and calls the target
 * function, and as a list click listener that opens the connecting screen for the clicked device.
 */
package app.tasks2

import android.view.View
import adapter.AppInfoAdapter
import io.flutter.plugin.common.BasicMessageChannel
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity

class ProxyCallbacks(val target: Any) :
    BasicMessageChannel.Reply<Any?>,
    AppInfoAdapter.OnItemClickListener {
    override fun reply(reply: Any?) {
        target as Function0<*>

        target.invoke()
    }

    override fun onItemClick(adapter: AppInfoAdapter<*, *>, desc: View, position: Int) {
        target as DevicesSearchResultActivity

        // getOrNull turns an out-of-range position into a null item, and openConnectingScreen then
        // receives a null address.
        val item: DevicesSearchResultActivity.DeviceItem? =
            (target.foundDevices.getOrNull(position) as DevicesSearchResultActivity.DeviceItem?)

        target.openConnectingScreen(item?.deviceAddress, true)
    }
}
