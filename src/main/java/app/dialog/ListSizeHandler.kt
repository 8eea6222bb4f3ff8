/*
 * Purchase-list callback that logs the list size and reports a purchase flag. The flag never
 * depends on the list's contents. It is either the default value or, when the override is enabled,
 * a stored preference.
 */
package app.dialog

import app.common.AppLog
import app.common.PrefsWrapper
import app.billing.IapLog
import util.StringDecoder

class ListSizeHandler(val callback: (Boolean) -> Unit) : (List<*>?) -> Unit {
    override fun invoke(p1: List<*>?) {
        // When p1 is null, the concatenation logs the text "null" in place of a size.
        AppLog.logTagged(StringDecoder.decode("") + p1?.size,
            IapLog.tag.toString()
        )
        // When the override is enabled, a stored value (-1 = unset) replaces the default result
        val hasPurchase = if (!StringDecoder.debugOverrideEnabled) {
            StringDecoder.defaultHasPurchase
        } else {
            val stored = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
            // For example, a stored 1 gives true, a stored 0 or 2 gives false, and -1 falls back
            // to the default.
            if (stored == -1) StringDecoder.defaultHasPurchase else stored == 1
        }
        callback(hasPurchase)
    }

}
