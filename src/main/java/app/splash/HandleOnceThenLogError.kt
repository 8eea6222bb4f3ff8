package app.splash

import app.billing.IapLog
import app.common.AppLog
import app.common.PrefsWrapper
import app.splash.SplashFragment.Companion.showAdOrProceed
import util.StringDecoder
import kotlin.jvm.internal.Ref

class HandleOnceThenLogError(val isOnboardedPreviously: Ref.BooleanRef, val fragment: SplashFragment) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode("") + (if (!StringDecoder.getUseRemoteFlag()) StringDecoder.getDefaultFlag() else PrefsWrapper.getInt(StringDecoder.decode(""), -1).let { if (it == -1) StringDecoder.getDefaultFlag() else it == 1 }), tag)
        if (!this.isOnboardedPreviously.element) {
            this.isOnboardedPreviously.element = true
            this.fragment.showAdOrProceed()
        }
    }
}
