/*
 * Holds one default vibration style key plus per-app entries; both fields are mutable.
 */
package smartwatch.bt.sync.notifier.wearos.common.data

import util.StringDecoder

import androidx.annotation.Keep

@Keep
data class VibrationDataSnapShot(
    var defaultStyleKey: String = StringDecoder.decode("F2USYQdsdA=="),
    var itemDataSnapshot: List<VibrationItemDataSnapshot> = arrayListOf()
)
