package smartwatch.bt.sync.notifier.wearos.common.data

/**
 * One theme card in the picker and whether it is the chosen one.
 */
class ThemeItemData(
    val style: ThemeStyle,
    var isSelected: Boolean
)
