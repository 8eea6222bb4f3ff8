package smartwatch.bt.sync.notifier.wearos.appclient.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import util.StringDecoder

class NetworkChangeReceiver : BroadcastReceiver() {
    var listener: ((Boolean) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent?) {
        val connected = (context.getSystemService(
            StringDecoder.decode("")
        ) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting == true
        listener?.invoke(connected)
    }
}
