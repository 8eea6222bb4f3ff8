/*
 * Back-press handler that, while enabled, consumes the back event and dismisses the given
 * CurtainGuideLayout.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import androidx.activity.OnBackPressedCallback

class CurtainGuideBackCallback(
    private val guideLayout: CurtainGuideLayout,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        guideLayout.dismiss()
    }
}
