package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import adapter.AppInfoAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import util.StringDecoder
import vibration.VibrationRepository

/**
 * Saves the style chosen on the row [position] of the vibration screen (for all apps, or for its app) and tells the
 * notification manager, which shows it on its icon. [listener] is the row listener that chose it.
 */
class VibrationItemClickCoroutine(
    private val listener: AppInfoAdapter.OnItemClickListener,
    private val activity: VibrationSettingActivity,
    private val position: Int,
) {
    operator fun invoke() {
        VibrationRepository.save(activity.snapshot)
        LiveEventBus.get<Any>(StringDecoder.decode("")).post(
            VibrationSettingActivity.VibrationChange(activity.prefix.isEmpty(), activity.prefix, activity.items[position].value)
        )
    }
}
