/*
 * Screen initializer passed to ConfigInitializer; its invoke makes no change to the ScreenConfig.
 */
package smartwatch.bt.sync.notifier.wearos.appclient

import alert.ScreenConfig

internal object EmptyConfigInit : (ScreenConfig) -> Unit {
    override fun invoke(config: ScreenConfig) {
    }
}
