/*
 * DndConfig initializer passed to ConfigInitializer's enableDndSetting; its invoke changes
 * nothing.
 */
package smartwatch.bt.sync.notifier.wearos.appclient

import alert.DndConfig

internal object SwitchConfigInit : (DndConfig) -> Unit {
    override fun invoke(config: DndConfig) {
    }
}
