package app.splash

import app.billing.IapLog
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder

object LogSkusLoadedFn : (List<SkuItem>?) -> Unit {
    override fun invoke(list: List<SkuItem>?) {
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode(""), tag)
        StringDecoder.setSkusLoaded(!list.isNullOrEmpty())
        AppLog.logTagged(StringDecoder.decode("") + StringDecoder.getSkusLoaded(), tag)
    }
}
