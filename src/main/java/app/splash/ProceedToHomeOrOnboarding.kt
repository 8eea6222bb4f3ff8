package app.splash

import android.os.Build
import app.common.PrefsWrapper
import app.core.DebugTrace
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class ProceedToHomeOrOnboarding(val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        if (this.fragment.context == null) {
            return
        }
        val isFeatureEnabled = if (!StringDecoder.getUseRemoteFlag()) StringDecoder.getDefaultFlag() else PrefsWrapper.getInt(StringDecoder.decode(""), -1).let { if (it == -1) StringDecoder.getDefaultFlag() else it == 1 }
        if (isFeatureEnabled) {
            DebugTrace.logEvent(StringDecoder.decode(""))
            val context = this.fragment.getContext()
            if (context != null) {
                ActivityNavigator.open(context, HomeActivity::class.java, null, 6)
            }
        } else {
            var manufacturer = Build.MANUFACTURER
            if (manufacturer == StringDecoder.decode("")) {
                manufacturer = Build.BRAND
            }
            val needsDelay = manufacturer.contains(StringDecoder.decode("")) || manufacturer.contains(StringDecoder.decode(""))
            if (needsDelay) {
                with(SplashFragment) { fragment.runAfterMinDelay(ProceedAction2(fragment)) }
            } else {
                this.fragment.requestReview()
            }
        }
    }
}
