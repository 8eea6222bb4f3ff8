/*
 * Ties one app's package and name to an optional style key.
 */
package smartwatch.bt.sync.notifier.wearos.common.data

import androidx.annotation.Keep

@Keep
data class VibrationItemDataSnapshot(
    val packName: String,
    val appName: String,
    var styleKey: String? = null
)
