package smartwatch.bt.sync.notifier.wearos.common.data

import androidx.annotation.Keep

/**
 * The theme saved for one app.
 */
@Keep
data class ThemeItemDataSnapshot(
    val packName: String,
    val appName: String,
    var styleKey: String
)
