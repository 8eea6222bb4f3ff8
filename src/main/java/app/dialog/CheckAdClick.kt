/*
 * Click listener that logs an event and then queries purchases. ListSizeHandler turns the result
 * into a flag for PurchaseResultHandler3, and ErrorCallback routes failures to that same handler.
 */
package app.dialog

import android.view.View
import app.billing.IapLog
import app.view.ext.DebouncedClickListener
import util.StringDecoder

class CheckAdClick(val instance: AbstractIapDialog<*>) : DebouncedClickListener(800) {
    override fun onDebouncedClick(v: View) {
        instance.trackEvent(StringDecoder.decode(""))
        val callback = PurchaseResultHandler3(instance);
        val errorCallback = ErrorCallback(callback)
        IapLog.queryPurchases(granted=true,ListSizeHandler(callback),errorCallback)
    }
}
