package smartwatch.bt.sync.notifier.wearos.common.data

import androidx.annotation.Keep

/**
 * The saved theme choices: the default theme and the per-app ones.
 */
@Keep
data class ThemeDataSnapShot(
    var defaultStyleKey: String = "",
    val themeItemDataSnapshot: ArrayList<ThemeItemDataSnapshot> = arrayListOf()
)
