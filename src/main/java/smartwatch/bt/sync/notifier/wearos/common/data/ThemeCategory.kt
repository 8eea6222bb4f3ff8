package smartwatch.bt.sync.notifier.wearos.common.data

/**
 * The groups the notification themes are shown in.
 */
enum class ThemeCategory {
    Simple,
    Gradient,
    Colorful
}
