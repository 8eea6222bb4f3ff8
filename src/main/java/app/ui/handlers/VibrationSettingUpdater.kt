package app.ui.handlers

import adapter.AppInfoAdapter
import androidx.activity.AppHelpers
import androidx.lifecycle.lifecycleScope
import app.common.VibratorUtil
import kotlinx.coroutines.launch
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.VibrationItemClickCoroutine
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.VibrationSettingActivity

class VibrationSettingUpdater(
    private val activity: VibrationSettingActivity,
    private val adapter: AppInfoAdapter<*, *>,
    private val position: Int,
    private val listener: AppInfoAdapter.OnItemClickListener,
) : Runnable {
    override fun run() {
        val settings = activity.items
        settings.forEach { it.selected = it.value == settings[position].value }
        adapter.notifyDataSetChanged()
        activity.valueChanged =
            (activity.savedValue != settings[position].value).also { changed ->
                if (changed) {
                    AppHelpers.updateFlags(4)
                }
            }
        activity.applyVibration(settings[position].value)
        VibratorUtil.vibratePattern(settings[position].value)
        activity.lifecycleScope.launch {
            VibrationItemClickCoroutine(listener, activity, position).invoke()
        }
    }
}
