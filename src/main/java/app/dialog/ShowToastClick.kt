/*
 * Click listener that shows a toast on the dialog's host activity. The toast uses a string
 * resource, a decoded text and a dark text color. Taps within 800 ms of a handled tap are ignored.
 */
package app.dialog

import android.view.View
import app.view.ext.DebouncedClickListener
import helper.DebugFlags
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class ShowToastClick(val instance: AbstractIapDialog<*>) : DebouncedClickListener(800) {
    override fun onDebouncedClick(v: View) {
        val context = instance.hostActivity
        DebugFlags.showToast(context, context.getString(
            2132017602), StringDecoder.decode(""), context.getColor(
            R.color.color_1A1A1A))
    }
}
