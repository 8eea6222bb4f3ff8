package app.ui.handlers

import android.view.View
import app.common.Logger
import app.common.VibratorUtil
import util.StringDecoder
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.VibrationSettingActivity

class VibrationItemClickListener(private val activity: VibrationSettingActivity, private val item: VibrationSettingActivity.StyleItem) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(v: View) {
        val mode = StringDecoder.decode("")
        val granularity = StringDecoder.decode("")
        val category = if (activity.mode == StringDecoder.decode("")) {
            StringDecoder.decode("") + item.key
        } else {
            activity.prefix + "_" + item.key
        }
        Logger.logWithSuffix(mode, granularity, category)
        VibratorUtil.vibratePattern(item.key)
    }
}
