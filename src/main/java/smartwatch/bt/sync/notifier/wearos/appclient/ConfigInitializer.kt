/*
 * Fills a NotifyConfig by passing each of its four settings sections an initializer object; of
 * these, only VibrationConfigInit sets any values.
 */
package smartwatch.bt.sync.notifier.wearos.appclient

import alert.NotifyConfig

object ConfigInitializer : (NotifyConfig) -> Unit {
    override fun invoke(config: NotifyConfig) {
        config.apply {
            enableVibrationSetting(VibrationConfigInit)
            enableScreenSetting(EmptyConfigInit)
            enableNotificationSetting(ChannelConfigInit)
            enableDndSetting(SwitchConfigInit)
        }
    }
}
