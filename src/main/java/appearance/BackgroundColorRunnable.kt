package appearance

import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout

/**
 * Gives a safe-area screen one background colour: status bar, content and navigation bar.
 */
class BackgroundColorRunnable(
    private val layout: SafeAreaLayout,
    private val color: Int
) : Runnable {
    override fun run() {
        layout.setStatusBarBackgroundColor(color)
        layout.setContentBackgroundColor(color)
        layout.setNavigationBarBackground(color)
    }
}
