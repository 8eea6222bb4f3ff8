package smartwatch.bt.sync.notifier.wearos.common.data

/**
 * The themes of one category.
 */
class ThemeCategoryData(
    val category: ThemeCategory,
    val themes: ArrayList<ThemeItemData>
)
