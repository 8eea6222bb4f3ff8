package app.splash

import app.config2.RemoteConfig
import app.core.DebugTrace
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.WelcomeActivity
import util.StringDecoder

class ProceedToLanguagePickerOrWelcome(val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        if (RemoteConfig.isFeatureEnabled() && RemoteConfig.isFlagSeven()) {
            val context = this.fragment.getContext()
            if (context != null) {
                ActivityNavigator.open(context, LanguagePickerActivity::class.java, null, 6)
            }
            DebugTrace.logEvent(StringDecoder.decode(""))
        } else {
            DebugTrace.logEvent(StringDecoder.decode(""))
            val context = this.fragment.getContext()
            if (context != null) {
                ActivityNavigator.open(context, WelcomeActivity::class.java, null, 6)
            }
        }
    }
}
