package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Context
import app.ui.base.BaseActivity
import navigation.ActivityNavigator
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The vibration style screen, for all apps or for one app. Only its entry points are here: the screen's body is not
 * in the first commit.
 */
class VibrationSettingActivity : BaseActivity() {

    /** A changed style: the default one ([isGlobal]) or the one of the app [packName]. */
    data class VibrationChange(val isGlobal: Boolean, val packName: String, val styleKey: String)

    companion object {
        fun start(context: Context, source: String, packName: String, appName: String) {
            ActivityNavigator.navigate(context, VibrationSettingActivity::class.java, {
                it.putExtra("source", source)
                it.putExtra("packName", packName)
                it.putExtra("appName", appName)
            })
        }

        /** The icon shown for the vibration style [styleKey]. */
        fun getVibrationIcon(styleKey: String): Int = R.drawable.ic_vibration
    }
}
