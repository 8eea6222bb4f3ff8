/*
 * Relays observer updates. With kind 0 the new value goes to a receiver; with any other kind the
 * value is ignored and the settings screen refreshes its billing item.
 */
package app.tasks2

import androidx.lifecycle.Observer
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity

class ObserverDispatcher(val target: Any, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as ValueRelay.Receiver).setValue(value)
            else -> (target as SettingsActivity).let {
                it.refreshBillingItem()
            }
        }
    }
}
