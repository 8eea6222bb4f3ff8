package app.splash

import app.billing.IapLog
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder

object LogSkusLoadedFn : (List<SkuItem>?) -> Unit {
    override fun invoke(list: List<SkuItem>?) {
        val tag = IapLog.getTag()
        AppLog.logValue(StringDecoder.decode(""), tag)
        StringDecoder.setSkusLoaded(!list.isNullOrEmpty())
        AppLog.logValue(StringDecoder.decode("") + StringDecoder.getSkusLoaded(), tag)
    }
}
