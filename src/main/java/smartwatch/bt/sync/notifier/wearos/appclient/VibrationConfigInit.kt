/*
 * Sets vibration defaults for ConfigInitializer: enabled, not repeating, with a fixed two-element
 * pattern.
 */
package smartwatch.bt.sync.notifier.wearos.appclient

import alert.VibrationConfig

internal object VibrationConfigInit : (VibrationConfig) -> Unit {
    override fun invoke(config: VibrationConfig) {
        config.apply {
            repeat = false
            enabled = true
            pattern = intArrayOf(100, 200)
        }
    }
}
