package app.ui.handlers

import androidx.activity.OnBackPressedCallback
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ThemeActivity

/** Back on the theme screen closes it. */
class ThemeBackCallback(private val activity: ThemeActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
