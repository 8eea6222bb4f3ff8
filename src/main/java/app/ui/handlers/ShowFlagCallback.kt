/*
 * Logs the size of a received list and works out a boolean for the callback. The result is the
 * default flag unless stored-flag mode is on, in which case a stored int decides it.
 */
package app.ui.handlers

import app.common.AppLog
import app.common.PrefsWrapper
import app.billing.IapLog
import util.StringDecoder

class ShowFlagCallback(
    private val callback: (Boolean) -> Unit
) : (List<Any?>?) -> Unit {

    override fun invoke(list: List<Any?>?) {
        // The list contents never affect the result; only the size is logged, and it shows as null
        // when the list is null.
        AppLog.logTagged(
            StringBuilder()
                .append(StringDecoder.decode("AnURcgtQHHINaAZzA2QmbgFvEXNHYzxlB3M6"))
                .append(list?.size)
                .toString(),
            IapLog.TAG
        )

        // In stored mode, a value of 1 gives true, -1 (nothing stored) gives the default, and any
        // other value gives false; for example, a stored 0 gives false.
        val show = if (!StringDecoder.useStoredFlag) {
            StringDecoder.defaultFlag
        } else {
            val intValue = PrefsWrapper.getInt(
                StringDecoder.decode("F2UWdRVfH2keXwJuB2IDZQ=="),
                -1
            )
            // -1 means nothing stored, so the default applies
            if (intValue == -1) StringDecoder.defaultFlag else intValue == 1
        }
        callback(show)
    }
}
