/*
 * Channel initializer passed to ConfigInitializer; its invoke leaves the ChannelConfig untouched.
 */
package smartwatch.bt.sync.notifier.wearos.appclient

import alert.ChannelConfig

internal object ChannelConfigInit : (ChannelConfig) -> Unit {
    override fun invoke(config: ChannelConfig) {
    }
}
