package app.splash

import app.billing.IapLog
import app.common.AppLog
import app.common.PrefsWrapper
import app.splash.SplashFragment.Companion.showAdOrProceed
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder
import kotlin.jvm.internal.Ref

class HandleOnceThenLog(val isOnboardedPreviously: Ref.BooleanRef, val fragment: SplashFragment) : (List<SkuItem>?) -> Unit {
    override fun invoke(list: List<SkuItem>?) {
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode("") + (if (!StringDecoder.getUseRemoteFlag()) StringDecoder.getDefaultFlag() else PrefsWrapper.getInt(StringDecoder.decode(""), -1).let { if (it == -1) StringDecoder.getDefaultFlag() else it == 1 }), tag)
        if (!this.isOnboardedPreviously.element) {
            this.isOnboardedPreviously.element = true
            this.fragment.showAdOrProceed()
        }
    }
}
