package app.ui.handlers

import app.common.PrefsWrapper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.BooleanCallbackAction
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

/**
 * Callback used as lambda `(List<*>) -> Unit`.
 *
 * Notifies [BooleanCallbackAction] with the stored flag, then refreshes
 * the icon state of the Home screen.
 */
internal class HomeListCallback(
    private val callback: BooleanCallbackAction,
    private val activity: HomeActivity
) : (List<*>) -> Unit {
    /**
     * Returns [StringDecoder.defaultValue] unless stored values are in use; then reads
     * the stored int, falling back to the default when it is unset (-1).
     */
    private val isUserSubscribed: Boolean get() {
        if (!StringDecoder.useStoredValue) return StringDecoder.defaultValue
        return PrefsWrapper.getInt(StringDecoder.decode(""), -1).let { if (it == -1) StringDecoder.defaultValue else it == 1 }
    }

    override fun invoke(p1: List<*>) {
        callback.invoke(isUserSubscribed)
        activity.updateIconVisibility()
    }
}
