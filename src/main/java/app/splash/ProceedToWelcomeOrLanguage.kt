package app.splash

import android.os.Build
import app.common.PrefsWrapper
import navigation.ActivityNavigator
import app.core.DebugTrace
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.WelcomeActivity
import util.StringDecoder

class ProceedToWelcomeOrLanguage(val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        if (this.fragment.context == null) {
            return
        }
        val isFeatureEnabled = if (!StringDecoder.getUseRemoteFlag()) StringDecoder.getDefaultFlag() else PrefsWrapper.getInt(StringDecoder.decode(""), -1).let { if (it == -1) StringDecoder.getDefaultFlag() else it == 1 }
        if (isFeatureEnabled) {
            DebugTrace.logEvent(StringDecoder.decode(""))
            val context = this.fragment.getContext()
            if (context != null) {
                ActivityNavigator.open(context, WelcomeActivity::class.java, null, 6)
            }
        } else {
            var manufacturer = Build.MANUFACTURER
            if (manufacturer == StringDecoder.decode("")) {
                manufacturer = Build.BRAND
            }
            val needsDelay = manufacturer.contains(StringDecoder.decode("")) || manufacturer.contains(StringDecoder.decode(""))
            if (needsDelay) {
                with(SplashFragment) { fragment.runAfterMinDelay(ProceedAction(fragment)) }
            } else {
                this.fragment.requestReview()
            }
        }
    }
}
